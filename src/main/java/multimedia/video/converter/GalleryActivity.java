/*
 * Lists every external video from MediaStore, grouped into albums by bucket name, and lets the
 * user open one album's videos in a grid. Tapping a video starts VideoConvert with that video's
 * file path in "path". Tapping an album puts that album's list into the static
 * FileUtils.cursorData, and the grid's click handler reads the path back from that same list. Back
 * from the grid returns to the album list instead of closing the screen. Both adapters use
 * VideoConvert.imgLoader, which MainActivity sets up before this screen opens.
 */
package multimedia.video.converter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import multimedia.video.converter.adapter.GallarylistAdapter;
import multimedia.video.converter.adapter.GridAdapter;
import multimedia.video.converter.model.GalleryPhotoAlbum;
import multimedia.video.converter.model.MediaObject;
import multimedia.video.converter.utill.FileUtils;
import multimedia.video.converter.utill.VideoUtill;

/**
 * The gallery: the device's video albums, then the videos of the one tapped; a tap on a video
 * opens the convert screen with its file path.
 */
public class GalleryActivity extends Activity
{
	/**
	 * LinkedHashMap keeps buckets in the order they were first seen, which is the query's sort
	 * order. A bucket is only added together with its first video, so no list in it is empty.
	 */
	private final LinkedHashMap<String, ArrayList<MediaObject>> albums = new LinkedHashMap<String, ArrayList<MediaObject>>();
	private ListView albumList;
	private GridView videoGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		albumList = (ListView) findViewById(R.id.lv_albums);
		videoGrid = (GridView) findViewById(R.id.gv_videos);

		// Rows are sorted by bucket name, so the map fills one album at a time and the albums
		// appear in alphabetical order.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
		while (cursor.moveToNext())
		{
			String bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
			if (!albums.containsKey(bucket))
			{
				albums.put(bucket, new ArrayList<MediaObject>());
			}
			// The row's content uri, built from the video content uri and the value
			// VideoUtill.getLong reads from the cursor, is what the thumbnails are loaded from.
			Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoUtill.getLong(cursor));
			albums.get(bucket).add(new MediaObject(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)), uri.toString()));
		}
		cursor.close();

		final ArrayList<GalleryPhotoAlbum> photoAlbums = new ArrayList<GalleryPhotoAlbum>();
		for (String bucket : albums.keySet())
		{
			// get(0) cannot fail, because every bucket list holds at least one video. That first
			// video's uri becomes the album's thumbnail.
			photoAlbums.add(new GalleryPhotoAlbum(bucket, albums.get(bucket).size(), albums.get(bucket).get(0).getvideouri()));
		}
		albumList.setAdapter(new GallarylistAdapter(this, photoAlbums, VideoConvert.imgLoader));
		albumList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes photoAlbums, which is in the same order as the adapter's rows,
				// so the bucket name maps back to that album's videos.
				FileUtils.cursorData = albums.get(photoAlbums.get(position).getbucket());
				videoGrid.setAdapter(new GridAdapter(GalleryActivity.this, FileUtils.cursorData, VideoConvert.imgLoader));
				albumList.setVisibility(View.GONE);
				videoGrid.setVisibility(View.VISIBLE);
			}
		});
		videoGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GalleryActivity.this, VideoConvert.class);
				// position indexes FileUtils.cursorData, the same list the GridAdapter was given
				// when the album was tapped.
				intent.putExtra("path", FileUtils.cursorData.get(position).getPath());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// From an album's videos, back returns to the albums
		if (videoGrid.getVisibility() == View.VISIBLE)
		{
			// Only the visibility changes; the grid keeps its adapter until another album is
			// tapped.
			videoGrid.setVisibility(View.GONE);
			albumList.setVisibility(View.VISIBLE);
		}
		else
		{
			super.onBackPressed();
		}
	}
}
