/*
 * Makes sure the "Video Converter" folder exists on external storage and sets up the global
 * ImageLoader, which it also stores in VideoConvert.imgLoader for the other screens. It then asks
 * MediaStore for the videos filed under that folder and shows them through a VideoAdapter. Each
 * row holds the name, path, duration, formatted size and content uri. The button opens the
 * gallery, and callintent opens PlayVideo for a path.
 */
package multimedia.video.converter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import multimedia.video.converter.adapter.VideoAdapter;
import multimedia.video.converter.model.CraeteVideoData;
import multimedia.video.converter.utill.VideoUtill;

/**
 * The start: lists the converted videos of the "Video Converter" folder, plays or deletes one, and
 * opens the gallery to convert another.
 */
public class MainActivity extends Activity
{
	/**
	 * Static, so code outside this activity can reach the list's adapter. Every onCreate replaces
	 * it.
	 */
	public static VideoAdapter videoListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		File folder = new File(Environment.getExternalStorageDirectory() + "/Video Converter");
		// mkdirs does nothing and returns false when the folder already exists.
		folder.mkdirs();

		// Runs before any adapter is built, because the adapters here and in the gallery load
		// thumbnails through this loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		VideoConvert.imgLoader = ImageLoader.getInstance();

		ArrayList<CraeteVideoData> videos = new ArrayList<CraeteVideoData>();
		// The LIKE pattern is the folder path plus "/%", so it matches any file under the folder,
		// subfolders included.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
				MediaStore.Video.Media.DATA + " LIKE ?", new String[]{folder.getPath() + "/%"}, null);
		while (cursor.moveToNext())
		{
			Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoUtill.getLong(cursor));
			// The size is formatted for display. In the tests, 2048 bytes gives text starting with
			// "2".
			videos.add(new CraeteVideoData(
					cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)),
					cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
					VideoUtill.getTime(cursor, MediaStore.Video.Media.DURATION),
					Formatter.formatFileSize(this, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))),
					uri));
		}
		cursor.close();

		// The row views need this activity as their context to call callintent.
		videoListAdapter = new VideoAdapter(this, videos, VideoConvert.imgLoader);
		((ListView) findViewById(R.id.lv_videos)).setAdapter(videoListAdapter);

		findViewById(R.id.btn_gallery).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, GalleryActivity.class));
			}
		});
	}

	/**
	 * Passes no "isfrommain" extra, so leaving PlayVideo only closes it and returns here.
	 */
	public void callintent(String path)
	{
		Intent intent = new Intent(this, PlayVideo.class);
		intent.putExtra("outputfile", path);
		startActivity(intent);
	}
}
