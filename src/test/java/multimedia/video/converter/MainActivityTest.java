/*
 * Registers two fake MediaStore videos whose paths lie in the "Video Converter" folder, then
 * checks MainActivity's list. The tests cover folder creation, the row texts, playing a tapped
 * row, deleting after a confirm dialog, and where leaving PlayVideo goes.
 */
package multimedia.video.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The first test expects this folder not to exist until MainActivity starts.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Video Converter");
	private final File first = new File(folder, "AVI-000-clip.AVI");
	private final File second = new File(folder, "MKV-000-clip.MKV");

	@Before
	public void converted() {
		// Durations of 65000 and 4000 ms should show as "01:05" and "00:04". The sizes are 2048
		// and 4096 bytes.
		MediaStoreRows.register(
				new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
				new Object[]{7, first.getName(), first.getPath(), 65000, 2048},
				new Object[]{8, second.getName(), second.getPath(), 4000, 4096});
	}

	private ListView start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets the ListView lay out its rows before the tests read getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.lv_videos);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startListsTheConvertedVideos() {
		assertFalse(folder.exists());
		ListView list = start();

		assertTrue(folder.isDirectory());
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("AVI-000-clip.AVI", text(row, R.id.tv_videoName));
		// Only the start is checked, because the formatted size text depends on the platform's
		// formatter.
		assertTrue(text(row, R.id.filesize).startsWith("Size : 2"));
		assertEquals("01:05", text(row, R.id.tv_Time));
		assertEquals("MKV-000-clip.MKV", text(list.getChildAt(1), R.id.tv_videoName));
		assertEquals("00:04", text(list.getChildAt(1), R.id.tv_Time));
	}

	@Test
	public void tappingARowPlaysThatVideo() {
		ListView list = start();
		// Row 1 holds the second file, so its path should reach PlayVideo's VideoView, which is
		// then started.
		list.getChildAt(1).performClick();

		Intent intent = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
		PlayVideo player = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals(second.getPath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void deleteAsksFirstThenRemovesFileRowAndMediaStoreEntry() throws Exception {
		ListView list = start();
		// The files are created after start, because the list comes from MediaStore, not from
		// disk. They exist here only so their deletion can be seen.
		new FileOutputStream(first).close();
		new FileOutputStream(second).close();

		list.getChildAt(0).findViewById(R.id.chkbox).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure You want to delete?", ((TextView) dialog.findViewById(R.id.textViewMsg)).getText().toString());
		// Cancel must leave the file and both rows in place.
		dialog.findViewById(R.id.btn_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.exists());
		assertEquals(2, list.getChildCount());

		list.getChildAt(0).findViewById(R.id.chkbox).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.exists());
		assertTrue(second.exists());
		assertEquals(1, list.getChildCount());
		assertEquals("MKV-000-clip.MKV", text(list.getChildAt(0), R.id.tv_videoName));
		// 7 is the first row's _ID, appended to the external video content uri, and the shadow
		// resolver records that uri.
		assertEquals("[content://media/external/video/media/7]",
				shadowOf(list.getContext().getContentResolver()).getDeletedUris().toString());
	}

	@Test
	public void leavingPlayVideoOpensTheListOnlyAfterAConversion() {
		// Runs both cases: true means PlayVideo was opened after a conversion, so back must start
		// MainActivity; false means back only finishes.
		for (boolean fromConvert : new boolean[]{true, false}) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class)
					.putExtra("outputfile", second.getPath()).putExtra("isfrommain", fromConvert);
			PlayVideo player = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
			player.onBackPressed();
			assertTrue(player.isFinishing());
			Intent next = shadowOf(player).getNextStartedActivity();
			// Compares class names, or null when nothing was started.
			assertEquals(fromConvert ? MainActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
		}
	}
}
