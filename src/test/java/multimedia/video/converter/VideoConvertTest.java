/*
 * Drives VideoConvert with a "path" extra and plays the device's part. prepare hands the preview's
 * prepared listener a ShadowMediaPlayer of a given length, openFormats taps the format button and
 * takes the newest popup's item column, and touch sends MotionEvents at the bar's vertical middle.
 * The tests cover the format list, the dialog when no format is chosen, dragging the thumbs,
 * playing from the left thumb, blocking drags while the slice plays, and a real conversion. That
 * last test needs an ffmpeg binary on the host to make its input clips.
 */
package multimedia.video.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoConvertTest {

	private static VideoConvert open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoConvert.class).putExtra("path", path);
		return Robolectric.buildActivity(VideoConvert.class, intent).setup().get();
	}

	/** Plays the device's part: the preview's player is prepared with a video of this length. */
	private static VideoView prepare(VideoConvert activity, String path, int durationMs) throws IOException {
		VideoView videoView = (VideoView) activity.findViewById(R.id.videoView1);
		// Registers the duration for this data source, so the prepared player reports durationMs.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		// Calls the listener the screen registered on the VideoView, as the platform would once
		// the video is ready. The later checks rely on the length it receives, such as the right
		// thumb at 4000.
		shadowOf(videoView).getOnPreparedListener().onPrepared(player);
		return videoView;
	}

	private static LinearLayout openFormats(VideoConvert activity) {
		activity.findViewById(R.id.iv_dropDown).performClick();
		// The format list is a QuickAction, so the popup's content is its LinearLayout of TextView
		// items.
		return (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void pick(VideoConvert activity, String format) {
		LinearLayout items = openFormats(activity);
		for (int i = 0; i < items.getChildCount(); i++) {
			// Clicks every item whose title matches, so a missing format clicks nothing.
			if (((TextView) items.getChildAt(i)).getText().toString().equals(format)) {
				items.getChildAt(i).performClick();
			}
		}
	}

	private static void touch(VideoSliceSeekBar bar, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// metaState 0: no modifier keys.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
	}

	@Test
	public void formatListOffersEveryFormatButTheInputs() {
		VideoConvert activity = open("/sdcard/DCIM/clip.mp4");
		LinearLayout items = openFormats(activity);
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			titles.add(((TextView) items.getChildAt(i)).getText().toString());
		}
		// For an mp4 input the list has eight formats and leaves out MP4, so index 2 is "MKV".
		assertArrayEquals(new String[]{"AVI", "FLV", "MKV", "MOV", "MPG", "MPEG", "WMV", "3GP"}, titles.toArray());

		items.getChildAt(2).performClick();
		assertEquals("MKV", ((Button) activity.findViewById(R.id.iv_dropDown)).getText().toString());
		assertEquals("MKV", VideoConvert.Selected_Extension);
	}

	@Test
	public void convertWithNoFormatAsksForOne() {
		VideoConvert activity = open("/sdcard/DCIM/clip.mp4");
		// "but" is the convert button. With no format chosen, it must show a dialog and start
		// nothing.
		activity.findViewById(R.id.but).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.textViewMsg));
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void draggingTheLeftThumbTrimsAndPlayStartsThere() throws IOException {
		VideoConvert activity = open("/sdcard/DCIM/clip.mp4");
		VideoView videoView = prepare(activity, "/sdcard/DCIM/clip.mp4", 4000);
		VideoSliceSeekBar bar = (VideoSliceSeekBar) activity.findViewById(R.id.seek_bar);

		// The left thumb is drawn one radius in from x = 0, within its two-radius reach. Moving to
		// half the width gives about 2000 of 4000; the wide bounds allow for rounding and the
		// margins.
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
		int left = bar.getLeftProgress();
		assertTrue(left > 1000 && left < 3000);
		assertEquals(4000, bar.getRightProgress());
		assertEquals(VideoConvert.formatTimeUnit(left), ((TextView) activity.findViewById(R.id.tv_start)).getText().toString());
		// Dragging the left thumb also seeks the preview to it.
		assertEquals(left, videoView.getCurrentPosition());
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);

		// Even after seeking back to 0, play starts at the left thumb's position.
		videoView.seekTo(0);
		ImageView play = (ImageView) activity.findViewById(R.id.imageViewPlay);
		play.performClick();
		assertTrue(videoView.isPlaying());
		assertEquals(left, videoView.getCurrentPosition());
		assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void thumbsKeepTheirOrderAndStayStillWhileTheSlicePlays() throws IOException {
		VideoConvert activity = open("/sdcard/DCIM/clip.mp4");
		prepare(activity, "/sdcard/DCIM/clip.mp4", 4000);
		VideoSliceSeekBar bar = (VideoSliceSeekBar) activity.findViewById(R.id.seek_bar);

		// The right thumb sits one radius in from the full width, so it is the one grabbed. Moving
		// it to 0 clamps it to leftProgress, which is 0.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth());
		touch(bar, MotionEvent.ACTION_MOVE, 0);
		touch(bar, MotionEvent.ACTION_UP, 0);
		assertEquals(0, bar.getLeftProgress());
		assertEquals(0, bar.getRightProgress());
		assertEquals(0, bar.getSelectedThumb());

		// With the right thumb back at 4000, play blocks the bar, so the drag that follows leaves
		// the left thumb at 0.
		bar.setRightProgress(4000);
		activity.findViewById(R.id.imageViewPlay).performClick();
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
		assertEquals(0, bar.getLeftProgress());
	}

	@Test
	public void convertingWritesTheChosenFormatAndPlaysIt() throws Exception {
		File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
		clip.getParentFile().mkdirs();
		// ffmpeg builds a four-second clip from a test video pattern and a sine tone, encoded as
		// H.264 and AAC.
		ffmpeg("-f", "lavfi", "-i", "testsrc=duration=4:size=320x240:rate=25",
				"-f", "lavfi", "-i", "sine=duration=4", "-c:v", "libx264", "-c:a", "aac", "-shortest", clip.getPath());
		// The provider has only an _ID column and no rows. MainActivity is started only to create
		// the output folder and set up the image loader.
		MediaStoreRows.register(new String[]{MediaStore.Video.Media._ID});
		Robolectric.buildActivity(MainActivity.class).setup();

		File folder = new File(Environment.getExternalStorageDirectory(), "Video Converter");
		// Two runs with the same input should give counters 000 and then 001, in the pattern
		// FORMAT-counter-name.FORMAT.
		for (String counter : new String[]{"000", "001"}) {
			String output = convert(clip.getPath(), "AVI");
			assertEquals(new File(folder, "AVI-" + counter + "-clip.AVI").getPath(), output);
			assertTrue("four seconds of video, not a bare header", new File(output).length() > 100000);
			String header = header(output);
			// An AVI file is a RIFF container: "RIFF" in bytes 0 to 4 and the form type "AVI " in
			// bytes 8 to 12.
			assertEquals("RIFF", header.substring(0, 4));
			assertEquals("AVI ", header.substring(8, 12));
		}

		File mpg = new File(clip.getParentFile(), "clip.mpg");
		ffmpeg("-i", clip.getPath(), "-c:v", "mpeg1video", "-c:a", "mp2", mpg.getPath());
		// MP4 files carry "ftyp" in bytes 4 to 8, which tells the result apart from other
		// containers.
		assertEquals("an MP4 file, not FLV", "ftyp", header(convert(mpg.getPath(), "MP4")).substring(4, 8));
	}

	private static void ffmpeg(String... args) throws Exception {
		ArrayList<String> command = new ArrayList<String>();
		command.add("ffmpeg");
		command.add("-y");
		for (String arg : args) {
			command.add(arg);
		}
		// ffmpeg's output goes to target/clip.log, and the test fails unless ffmpeg exits with 0.
		Process ffmpeg = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File("target/clip.log")).start();
		assertEquals(0, ffmpeg.waitFor());
	}

	private static String header(String path) throws IOException {
		byte[] header = new byte[12];
		FileInputStream in = new FileInputStream(path);
		// A file shorter than 12 bytes fails here before any header check.
		assertEquals(12, in.read(header));
		in.close();
		return new String(header, "US-ASCII");
	}

	/** Converts the whole clip and returns the "outputfile" that PlayVideo is opened with. */
	private static String convert(String path, String format) throws Exception {
		VideoConvert activity = open(path);
		prepare(activity, path, 4000);
		pick(activity, format);
		SecurityManager previous = System.getSecurityManager();
		// Turns any System.exit during the click or the idling into a SecurityException, which
		// ends the wait loop instead of the test JVM. checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.findViewById(R.id.but).performClick();
			// Waits up to 60 seconds, idling the main looper every 100 ms so posted work, such as
			// starting PlayVideo, gets to run.
			for (long deadline = System.currentTimeMillis() + 60000; System.currentTimeMillis() < deadline; Thread.sleep(100)) {
				try {
					shadowOf(Looper.getMainLooper()).idle();
				} catch (SecurityException exited) {
					break;
				}
			}
		} finally {
			// Restored in finally, so a failure does not leave the exit trap installed for later
			// tests.
			System.setSecurityManager(previous);
		}
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
		// "isfrommain" must be true, so leaving the player opens the list of converted videos.
		assertTrue(play.getBooleanExtra("isfrommain", false));
		return play.getStringExtra("outputfile");
	}
}
