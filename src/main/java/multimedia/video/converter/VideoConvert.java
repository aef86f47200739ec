/*
 * Lets the user trim a video to a range chosen on a slice seek bar, pick a target container
 * format, and run an ffmpeg command that writes the converted clip, then opens it in PlayVideo.
 * onCreate reads the input path from the intent extras, fills a format popup that leaves out the
 * input's own extension, and wires the buttons. initVideoView waits for the player to be prepared,
 * sizes the seek bar to the video's duration, and keeps startVTime and endVTime in step with the
 * thumbs. Preview playback goes through performVideoViewClick and the StateObserver handler, which
 * polls the position and pauses at the right thumb. The convert button starts ConvertTask, which
 * builds the command from the slice, the input extension and the static Selected_Extension, runs
 * it off the UI thread, then registers the output with the media scanner, starts PlayVideo and
 * calls System.exit(0).
 */
package multimedia.video.converter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaScannerConnection;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.videomakingeightmb.videomakingcallingclass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import multimedia.video.converter.utill.FileUtils;

public class VideoConvert extends Activity
{
	ProgressDialog pd = null;
	MenuItem mSearchAction;
	ImageView but,imageViewPlay,textViewName;
	FrameLayout framelay;
	TextView tv_starttime,tv_endtime,tv_start,tv_end;
	ImageView imageView1;
	Bundle bundle;
	Button iv_dropDown,btnGo;
	TextView textView1,tv_filename;
	Typeface typefaceTitle;
	/**
	 * Input path from the "path" extra, set only when no retained state exists; ConvertTask reads
	 * it for the command and the output name.
	 */
	String videoPath="";
	/**
	 * Slice bounds in milliseconds, written only by the seek bar listener, so both hold 0 until
	 * that listener first fires.
	 */
	int startVTime=0;
	int endVTime=0;
	int rangeVideo=0;
	RecyclerView.Adapter mAdapter;
	RecyclerView.LayoutManager mLayoutManager;
	RecyclerView mRecyclerView;
	String OriginalVideotomp3;
	public static Cursor ecursor = null;
	public static ImageLoader imgLoader=null;
	/**
	 * Static label of the chosen target format, written by the popup's click listener and read by
	 * ConvertTask to choose codecs and command shape.
	 */
	public static String Selected_Extension ="";

	private VideoView videoView;
	private TextView textViewLeft;
	private TextView textViewRight;

	/**
	 * Holds the filename and slice start/stop; onCreate swaps it for the retained instance when
	 * one exists.
	 */
	private VideoPlayerState videoPlayerState=new VideoPlayerState();
	/**
	 * Tracks which icon the play button shows; toggled by that button and reset on completion or
	 * when the observer stops at the right thumb.
	 */
	Boolean playing=false;
	String OriginalVideotomp3_File_Name,File_Original_Name;
	String[] formatNames ={"AVI","MP4","FLV","MKV","MOV","MPG","MPEG","WMV","3GP"};
	ArrayList<String> formatList = new ArrayList<String>();

	String startTime="00",endTime="";

	VideoSliceSeekBar videoSliceSeekBar;

	private StateObserver videoStateObserver = new StateObserver();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_video_convertnew);
		// getExtension is called on bundle.getString("path") before any null check, so the
		// activity expects extras that carry a "path" entry.
		bundle = getIntent().getExtras();
		// Action ids run 10 to 90 in steps of 10; the click listener maps each id back to the same
		// label.
		ActionItem aviItem = new ActionItem(10, "AVI",null);
		ActionItem mp4Item = new ActionItem(20, "MP4", null);
		ActionItem flvItem = new ActionItem(30, "FLV",null);
		ActionItem mkvItem = new ActionItem(40, "MKV",null);
		ActionItem movItem = new ActionItem(50, "MOV",null);
		ActionItem mpgItem = new ActionItem(60, "MPG",null);
		ActionItem mpegItem = new ActionItem(70, "MPEG",null);
		ActionItem wmvItem = new ActionItem(80, "WMV",null);
		ActionItem threeGpItem = new ActionItem(90, "3GP",null);

		final QuickAction quickAction = new QuickAction(getApplicationContext(),LinearLayout.VERTICAL);

		// Offer every target format except the one the input already has
		String inputExtension=getExtension(bundle.getString("path"));
		// getExtension returns a lowercase extension with its dot, and the comparisons ignore
		// case; an extension outside these nine adds no items, leaving the popup empty.
		if (inputExtension.equalsIgnoreCase(".AVI"))
		{
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".MP4"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".FLV"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".MKV"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".MOV"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".MPG"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".MPEG"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(wmvItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".WMV"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(threeGpItem);
		}
		else if (inputExtension.equalsIgnoreCase(".3GP"))
		{
			quickAction.addActionItem(aviItem);
			quickAction.addActionItem(mp4Item);
			quickAction.addActionItem(flvItem);
			quickAction.addActionItem(mkvItem);
			quickAction.addActionItem(movItem);
			quickAction.addActionItem(mpgItem);
			quickAction.addActionItem(mpegItem);
			quickAction.addActionItem(wmvItem);
		}


		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId){
				if (actionId == 10) {
					iv_dropDown.setText("AVI");
				}

				if (actionId == 20) {
					iv_dropDown.setText("MP4");
				}

				if (actionId == 30) {
					iv_dropDown.setText("FLV");
				}
				if (actionId == 40) {
					iv_dropDown.setText("MKV");
				}
				if (actionId == 50) {
					iv_dropDown.setText("MOV");
				}

				if (actionId == 60) {
					iv_dropDown.setText("MPG");
				}

				if (actionId == 70) {
					iv_dropDown.setText("MPEG");
				}

				if (actionId == 80) {
					iv_dropDown.setText("WMV");
				}

				if (actionId == 90) {
					iv_dropDown.setText("3GP");
				}

				// The selection is read back from the button text, so an id outside 10..90 keeps
				// whatever label was there before.
				Selected_Extension = iv_dropDown.getText().toString();

			}
		});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			public void onDismiss() {
			}
		});

		typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), FileUtils.appFontTitle);
		textViewLeft=(TextView) findViewById(R.id.left_pointer);
		textViewRight=(TextView) findViewById(R.id.right_pointer);
		textView1 = (TextView) findViewById(R.id.textView1);
		tv_filename=(TextView) findViewById(R.id.tv_filename);
		iv_dropDown = (Button) findViewById(R.id.iv_dropDown);
		but = (ImageView) findViewById(R.id.but);
		imageViewPlay=(ImageView) findViewById(R.id.imageViewPlay);
		textViewName=(ImageView)findViewById(R.id.textViewName);
		tv_starttime=(TextView) findViewById(R.id.tv_starttime);
		tv_start=(TextView) findViewById(R.id.tv_start);
		tv_endtime=(TextView) findViewById(R.id.tv_endtime);
		tv_end=(TextView) findViewById(R.id.tv_end);
		videoView = (VideoView) findViewById(R.id.videoView1);
		imageView1=(ImageView) findViewById(R.id.imageView1);

		textView1.setTypeface(typefaceTitle);
		iv_dropDown.setTypeface(typefaceTitle);
		tv_starttime.setTypeface(typefaceTitle);
		tv_endtime.setTypeface(typefaceTitle);
		// The right label is filled only once the player is prepared and the duration is known.
		textViewLeft.setText("00:00");

		imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// formatList receives the nine labels; in this file its size is only logged.
		for(int i=0;i<formatNames.length;i++)
		{
			formatList.add(formatNames[i]);
		}

		Log.d("sizearr", formatList.size()+"");

		iv_dropDown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				videoView.pause();
				// A button still reading "Dropdown" means no format was picked, so a notice dialog
				// is shown instead of converting.
				if(iv_dropDown.getText().toString().equalsIgnoreCase("Dropdown"))
				{
					// No target format chosen yet
					final Dialog formatDialog = new Dialog(VideoConvert.this);
					formatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					formatDialog.setContentView(R.layout.customformat);
					formatDialog.setCancelable(false);
					formatDialog.show();

					final TextView textViewMsg=(TextView)formatDialog.findViewById(R.id.textViewMsg);
					textViewMsg.setTypeface(typefaceTitle);
					final TextView btn_ok=(TextView) formatDialog.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							formatDialog.dismiss();
						}
					});

				}
				else
				{
					// A new ConvertTask is made per click, since an AsyncTask instance can be
					// executed only once.
					new ConvertTask().execute();
				}
			}
		});

		videoSliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		videoSliceSeekBar.setScreenSize(metrics.widthPixels);

		// A retained instance from a configuration change replaces the fresh state, and the extras
		// are then not read.
		final Object lastState = getLastNonConfigurationInstance();
		if (lastState != null)
		{
			videoPlayerState=(VideoPlayerState)lastState;
		}
		else if(bundle!=null)
		{
			videoPath=bundle.getString("path");
			Log.d("videopathddd", videoPath);

			// substring keeps the leading slash, which replaceAll strips: "/sdcard/a/clip.mp4"
			// gives "/clip.mp4", then "clip.mp4". The path must contain a '/', since lastIndexOf
			// returning -1 would make substring throw.
			String filename=videoPath.substring(videoPath.lastIndexOf("/"));
			String filename1 = filename.replaceAll("/","");

			Log.d("filenameees", filename);
			tv_filename.setText(filename1);
			videoPlayerState.setFilename(videoPath);

		}
		// Must follow the state setup above, because it reads the filename from videoPlayerState.
		initVideoView();
	}

	private void initVideoView()
	{
		videoView.setVideoPath(videoPlayerState.getFilename());
		// Everything that needs the duration is wired here, after the player reports it is
		// prepared.
		videoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp)
			{
				videoSliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
					@Override
					public void SeekBarValueChanged(int leftThumb, int rightThumb) {
						int selectThumb=videoSliceSeekBar.getSelectedThumb();

						// The preview seeks only while the left thumb is dragged; moving the right
						// thumb leaves the shown frame alone.
						if (selectThumb == VideoSliceSeekBar.LEFT_THUMB) {
							videoView.seekTo(videoSliceSeekBar.getLeftProgress());
						}

						tv_start.setText(formatTimeUnit(leftThumb));
						tv_end.setText(formatTimeUnit(rightThumb));
						textViewLeft.setTypeface(typefaceTitle);
						textViewRight.setTypeface(typefaceTitle);

						startTime = getTimeForTrackFormat(leftThumb,true);
						videoPlayerState.setStart(leftThumb);
						endTime = getTimeForTrackFormat(rightThumb,true);
						videoPlayerState.setStop(rightThumb);

						// These millisecond values are what ConvertTask later turns into ffmpeg's
						// -ss and -t.
						startVTime=leftThumb;
						endVTime=rightThumb;

					}
				});

				textViewRight.setText(formatTimeUnit(mp.getDuration()));
				endTime = getTimeForTrackFormat(mp.getDuration(),true);

				// The bar's range is the full duration in milliseconds, and the thumbs start at
				// both ends, so the initial slice covers the whole video.
				videoSliceSeekBar.setMaxValue(mp.getDuration());

				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());

				videoView.seekTo(100);

				videoView.setOnCompletionListener(new OnCompletionListener(){

					@Override
					public void onCompletion(MediaPlayer player) {
						imageViewPlay.setImageResource(R.drawable.ic_play);
						// On natural end the player rewinds to 0 and the flag and icon return to
						// the stopped state.
						videoView.seekTo(0);
						playing = false;

					}

				});

				imageViewPlay.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// The flag only drives the icon; performVideoViewClick decides by
						// videoView.isPlaying(), not by this flag.
						if (!playing) {
							imageViewPlay.setImageResource(R.drawable.ic_pause);
							playing = true;

						} else {
							imageViewPlay.setImageResource(R.drawable.ic_play);
							playing = false;
						}
						performVideoViewClick();
					}
				});
			}
		});
		endTime = getTimeForTrackFormat(videoView.getDuration(),true);
	}

	public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {

		// Hours and minutes are both derived from total milliseconds. Minutes are reduced by % 60
		// when checked for zero-padding and when printed. For example, 3,725,000 ms gives hour 1,
		// mins 62 and seconds 5, printed as "01:02:05".
		int hour = timeInMills / 3600000;
		int mins = timeInMills / 60000;
		// Seconds are total seconds minus whole minutes times 60.
		int seconds = timeInMills / 1000 - mins * 60;

		// Without the padding flag, hours and minutes are not zero-padded: 65,000 ms gives
		// "0:1:05", and with it "00:01:05".
		String result = display2DigitsInMinsSection && hour < 10 ? "0" : "";
		result += hour + ":";
		result += display2DigitsInMinsSection && mins%60 < 10 ? "0" : "";
		result += mins%60 + ":";
		if (seconds < 10) result += "0"+seconds;
		else  result += seconds;

		return result;
	}

	private void performVideoViewClick()
	{
		// Pausing unblocks the slice and removes the progress thumb; starting always restarts from
		// the left thumb rather than from where playback paused.
		if (videoView.isPlaying())
		{
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		}
		else
		{
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();

			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
			// Starts the polling loop that moves the progress thumb and enforces the right bound.
			videoStateObserver.startVideoProgressObserving();

		}
	}

	// Polls the playback position and stops playback at the right end of the slice
	@SuppressLint("HandlerLeak")
	private class StateObserver extends Handler {
		/**
		 * Guards against queuing a second message while one is pending; handleMessage clears it so
		 * the next tick can send again.
		 */
		private boolean alreadyStarted = false;

		/**
		 * The loop runs handleMessage, then postDelayed of this runnable, then
		 * startVideoProgressObserving, then sendEmptyMessage, then handleMessage again, until
		 * playback stops or reaches the right thumb.
		 */
		private Runnable observerWork = new Runnable() {
			@Override
			public void run() {
				startVideoProgressObserving();
			}
		};

		private void startVideoProgressObserving() {
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg)
		{
			alreadyStarted = false;

			// Each tick moves the progress thumb to the current position, including the final
			// tick.
			videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
			if(videoView.isPlaying())
			{
				// When the position reaches the right thumb, playback pauses, and the playing flag
				// and the play button's icon are reset so the play button state matches.
				if (videoView.getCurrentPosition() >= videoSliceSeekBar.getRightProgress())
				{
					if(videoView.isPlaying())
					{
						videoView.pause();
						playing=false;
						imageViewPlay.setImageResource(R.drawable.ic_play);
					}
					videoSliceSeekBar.setSliceBlocked(false);
					videoSliceSeekBar.removeVideoStatusThumb();
				}
				else
				{
					// Reschedules in 50 ms, about 20 position checks per second while playing
					// inside the slice.
					postDelayed(observerWork, 50);
				}
			}else {
				if (videoView.isPlaying())
				{
					videoView.pause();
					playing=false;
				}
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}

	}

	/**
	 * Returns everything from the last dot, lowercased: "/a/Clip.MP4" gives ".mp4". A null input
	 * returns null, and a path with no dot returns "".
	 */
	public static String getExtension(String uri) {
		if (uri == null) {
			return null;
		}

		int dot = uri.lastIndexOf(".");
		if (dot >= 0) {
			return uri.substring(dot).toLowerCase();
		} else {
			// No extension.
			return "";
		}
	}

	/**
	 * Minutes are not wrapped at 60: 3,725,000 ms gives 62 minutes and 3725 - 3720 = 5 seconds,
	 * printed "62:05".
	 */
	public static String formatTimeUnit(long millis) throws ParseException {

		return String.format("%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
		);
	}

	private class ConvertTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		String outputfile="";

		public ConvertTask() {

		}

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			// pd is an activity field, so onPostExecute can dismiss the same dialog.
			pd =new ProgressDialog(VideoConvert.this);
			pd.setMessage("Converting Video...");
			pd.setCancelable(false);
			pd.show();

			super.onPreExecute();
		}

		@SuppressLint("SdCardPath")
		@Override
		protected Void doInBackground(Void... urls)
		{
			// Both values use whole seconds by integer division: a slice from 12,800 ms to 47,300
			// ms gives startime "12" and duration 47 - 12 = "35".
			String startime=startVTime/1000+"";
			String duration=(endVTime/1000-startVTime/1000)+"";

			String inputExtension=getExtension(videoPath);

			outputfile = FileUtils.getTargetFileName(videoPath);

			String[] command;

			// By default streams are copied without re-encoding; the rules below override this in
			// sequence, so a later match wins over an earlier one.
			String acodec="copy";
			String vcodec="copy";

			if(Selected_Extension.equalsIgnoreCase("avi") || Selected_Extension.equalsIgnoreCase("mov"))
			{
				acodec="mp2";
				vcodec="libx264";
			}

			if(Selected_Extension.equalsIgnoreCase("wmv"))
			{
				acodec="mp2";
				vcodec="wmv2";
			}

			// WMV input going to MP4 is re-encoded to libx264 video with mp2 audio.
			if(inputExtension.contains("wmv") && Selected_Extension.equalsIgnoreCase("mp4"))
			{
				acodec="mp2";
				vcodec="libx264";
			}

			// The "mpeg" check is needed as well, since ".mpeg" does not contain "mpg"; WMV input
			// going to 3GP also ends up with h263 and mp2.
			if(inputExtension.contains("mpg") || inputExtension.contains("mpeg") || (inputExtension.contains("wmv") && Selected_Extension.equalsIgnoreCase("3gp")))
			{
				acodec="mp2";
				vcodec="h263";
			}

			// Command branches are tested in order. MPG/MPEG input, and WMV to FLV, are re-encoded
			// by ffmpeg's defaults for the container that the output file's extension names, so the
			// codecs above do not apply to them. Only the last branch passes vcodec and acodec.
			if(inputExtension.contains("mpg") || inputExtension.contains("mpeg") || (inputExtension.contains("wmv") && Selected_Extension.equalsIgnoreCase("flv")))
			{
				// The -ss and -t before -i seek and limit the input; the second -ss 0 and -t after
				// -i trim the output relative to that cut. Audio is set to 128k, video to 2500k,
				// and the ultrafast preset is requested.
				command = new String[]{"ffmpeg","-y","-ss",startime,"-t", duration, "-i", videoPath, "-ab","128k","-b:v","2500k","-preset","ultrafast","-ss", "0", "-t", duration, outputfile};
			}
			else if (Selected_Extension.equalsIgnoreCase("mpg") || Selected_Extension.equalsIgnoreCase("mpeg"))
			{
				// "-f mpeg" forces ffmpeg's MPEG program stream muxer whatever the output
				// extension is, with codecs left to that muxer's defaults.
				command = new String[]{"ffmpeg","-y","-ss",startime,"-t", duration, "-i", videoPath, "-f","mpeg","-ab","128k","-b:v","2500k","-preset","ultrafast","-ss", "0", "-t", duration, outputfile};
			}

			else
			{
				// The only branch that passes the codecs chosen above; with both left at "copy"
				// the cut streams are copied unchanged.
				command = new String[]{"ffmpeg","-y","-ss",startime,"-t", duration, "-i", videoPath, "-ab","128k","-b:v","2500k","-vcodec",vcodec,"-acodec",acodec, "-preset","ultrafast","-ss", "0", "-t", duration, outputfile};
			}

			// Runs on the AsyncTask worker thread; the UI thread stays free while the progress
			// dialog is shown.
			videomakingcallingclass.videomakingfunc(command);

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(final Void result)
		{
			// The scan request and the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast both register the
			// output with the media store; the scan callback only logs the path.
			MediaScannerConnection.scanFile(VideoConvert.this, new String[]{outputfile}, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.e("", "update ...........image..path" + outputfile);
						}
					});
			Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(new File(outputfile)));
			sendBroadcast(intent);

			pd.dismiss();
			// PlayVideo receives the output path and isfrommain=true.
			Intent intent1 = new Intent(VideoConvert.this, PlayVideo.class);
			intent1.putExtra("outputfile",outputfile);
			intent1.putExtra("isfrommain",true);
			startActivity(intent1);
			// System.exit(0) ends the whole app process, not only this activity.
			System.exit(0);
		}

	}

}
