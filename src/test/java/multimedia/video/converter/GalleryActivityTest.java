/*
 * Puts three fake MediaStore videos in two buckets, opens MainActivity, taps its gallery button
 * and builds GalleryActivity from the intent that tap started. Going through MainActivity also
 * sets up the image loader the gallery's adapters need. The tests check the album rows and their
 * counts, and that a video tapped inside an album opens the convert screen with its path.
 */
package multimedia.video.converter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	private GalleryActivity gallery;
	private ListView albums;

	@Before
	public void openFromMain() {
		// The fake provider ignores selections, so MainActivity's folder query and the gallery's
		// query both get all three rows.
		MediaStoreRows.register(
				new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
				new Object[]{1, "a.mp4", "/sdcard/Camera/a.mp4", 1000, 10, "Camera"},
				new Object[]{2, "b.mp4", "/sdcard/Camera/b.mp4", 1000, 10, "Camera"},
				new Object[]{3, "c.avi", "/sdcard/Movies/c.avi", 1000, 10, "Movies"});
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_gallery).performClick();
		gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Idling the main looper runs the posted layout work, so the list has child rows to
		// inspect.
		shadowOf(Looper.getMainLooper()).idle();
		albums = (ListView) gallery.findViewById(R.id.lv_albums);
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void albumsShowWithTheirCounts() {
		// The "Camera" and "Movies" buckets give two rows; Camera holds two videos and Movies one.
		assertEquals(2, albums.getChildCount());
		assertEquals("Camera", text(albums, 0, R.id.textViewList));
		assertEquals("2", text(albums, 0, R.id.textViewTotal));
		assertEquals("Movies", text(albums, 1, R.id.textViewList));
		assertEquals("1", text(albums, 1, R.id.textViewTotal));
	}

	@Test
	public void aVideoOfAnAlbumOpensTheConvertScreen() {
		// Row 1 is "Movies", since albums follow bucket order, so its grid shows just c.avi.
		shadowOf(albums).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) gallery.findViewById(R.id.gv_videos);
		assertEquals(1, grid.getChildCount());

		shadowOf(grid).performItemClick(0);
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals("/sdcard/Movies/c.avi", intent.getStringExtra("path"));
		// The convert screen takes the "path" extra and shows its file name, "c.avi".
		VideoConvert convert = Robolectric.buildActivity(VideoConvert.class, intent).setup().get();
		assertEquals("c.avi", ((TextView) convert.findViewById(R.id.tv_filename)).getText().toString());
	}
}
