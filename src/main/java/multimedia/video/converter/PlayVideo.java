package multimedia.video.converter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video in the extra "outputfile". Opened by the convert screen ("isfrommain" true),
 * leaving it opens the list of converted videos.
 */
public class PlayVideo extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);

		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoPath(getIntent().getStringExtra("outputfile"));
		videoView.start();
	}

	@Override
	public void onBackPressed()
	{
		// After a conversion the list is started afresh, which queries again and shows the new
		// file. When opened from the list, finish alone returns to it.
		if (getIntent().getBooleanExtra("isfrommain", false))
		{
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
