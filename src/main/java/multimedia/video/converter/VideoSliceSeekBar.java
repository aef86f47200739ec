/*
 * Holds two thumb values, leftProgress and rightProgress, kept within 0..maxValue with left never
 * above right. toX and toProgress map between a value and an x position inside a margin of one
 * thumb radius at each end. A touch down grabs the nearer thumb if it lies within two radii. Moves
 * go through the clamping setters, which redraw and notify the listener. Up or cancel releases the
 * thumb. videoPlayingProgress draws the playback marker and blocks touches until
 * setSliceBlocked(false) is called.
 */
package multimedia.video.converter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The slice bar of the convert screen: a bar over 0..max ms with a left and a right thumb dragged
 * by touch, the left always before the right, and a marker for the playback position.
 */
public class VideoSliceSeekBar extends View {
	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftThumb, int rightThumb);
	}

	/**
	 * getSelectedThumb returns one of these, so 0 means no thumb is held.
	 */
	static final int NO_THUMB = 0, LEFT_THUMB = 1, RIGHT_THUMB = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SeekBarChangeListener listener;
	private int maxValue = 100;
	private int leftProgress, rightProgress;
	private int selectedThumb = NO_THUMB;
	private int thumbRadius = 16;
	private int playingProgress = -1;
	private boolean sliceBlocked;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	/** The thumbs are sized to the screen: a thirtieth of its width across. */
	public void setScreenSize(int widthPixels) {
		// A screen 1080 px wide gives a radius of 18. Below 480 px the radius stays at 8.
		thumbRadius = Math.max(widthPixels / 60, 8);
		invalidate();
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public void setLeftProgress(int progress) {
		// Clamps to 0..rightProgress. With the right thumb at 3000, a request for 3500 gives 3000,
		// and a touch left of the track gives 0. rightProgress starts at 0, so it must be raised
		// before the left thumb can move.
		leftProgress = Math.max(0, Math.min(progress, rightProgress));
		notifyValueChanged();
	}

	public void setRightProgress(int progress) {
		// Clamps to leftProgress..maxValue, so the right thumb can never cross the left one.
		rightProgress = Math.min(maxValue, Math.max(progress, leftProgress));
		notifyValueChanged();
	}

	/** Shows the playback marker at this position; the thumbs stay still while the slice plays. */
	public void videoPlayingProgress(int progress) {
		playingProgress = progress;
		// Touches stay ignored from here on. removeVideoStatusThumb does not lift this; only
		// setSliceBlocked(false) does.
		sliceBlocked = true;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		playingProgress = -1;
		invalidate();
	}

	public void setSliceBlocked(boolean blocked) {
		sliceBlocked = blocked;
	}

	private void notifyValueChanged() {
		invalidate();
		if (listener != null) {
			listener.SeekBarValueChanged(leftProgress, rightProgress);
		}
	}

	private float toX(int progress) {
		// With a width of 400, a radius of 20 and a max of 4000, progress 2000 maps to 20 + 2000 *
		// 360 / 4000 = 200.
		return thumbRadius + (float) progress * (getWidth() - 2 * thumbRadius) / maxValue;
	}

	private int toProgress(float x) {
		// This is the inverse of toX, rounded. An x outside the track gives a value out of range,
		// which the setters then clamp.
		return Math.round((x - thumbRadius) * maxValue / (getWidth() - 2 * thumbRadius));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked) {
			return false;
		}
		float x = event.getX();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				float toLeft = Math.abs(x - toX(leftProgress));
				float toRight = Math.abs(x - toX(rightProgress));
				// A touch farther than two radii from both thumbs is not consumed, so no move
				// events for it arrive here.
				if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
					return false;
				}
				// Thumbs on one spot: a touch right of it takes the right thumb
				selectedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress)) ? LEFT_THUMB : RIGHT_THUMB;
				invalidate();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (selectedThumb == LEFT_THUMB) {
					setLeftProgress(toProgress(x));
				} else if (selectedThumb == RIGHT_THUMB) {
					setRightProgress(toProgress(x));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clearing the selection makes later moves do nothing until a new touch down.
				selectedThumb = NO_THUMB;
				invalidate();
				return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		// The line thickness is half the radius, so the track stays thinner than the thumbs drawn
		// over it.
		paint.setStrokeWidth(thumbRadius / 2f);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.rgb(21, 101, 192));
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		if (playingProgress >= 0) {
			paint.setColor(Color.rgb(239, 108, 0));
			canvas.drawLine(toX(playingProgress), 0, toX(playingProgress), getHeight(), paint);
		}
		paint.setColor(selectedThumb == LEFT_THUMB ? Color.rgb(198, 40, 40) : Color.rgb(46, 125, 50));
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		paint.setColor(selectedThumb == RIGHT_THUMB ? Color.rgb(198, 40, 40) : Color.rgb(46, 125, 50));
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
	}
}
