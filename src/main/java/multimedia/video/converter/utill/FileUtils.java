/*
 * Builds an unused output path in the "Video Converter" folder on external storage by numbering
 * copies of the input file's base name under the selected extension. It also holds a shared font
 * file name and a static list of media objects.
 */
package multimedia.video.converter.utill;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import multimedia.video.converter.VideoConvert;
import multimedia.video.converter.model.MediaObject;

public class FileUtils {
	public static String appFontTitle = "roboto_medium.ttf";
	public static ArrayList<MediaObject> cursorData = new ArrayList<>();

	public static String getTargetFileName(String inputFileName) {

		File file = new File(inputFileName).getAbsoluteFile();
		final String fileName = file.getName();
		File outputFolder = new File(Environment.getExternalStorageDirectory() + "/Video Converter").getAbsoluteFile();

		// Collects the names of existing outputs for this input, meaning those that start with
		// "ext-" and end with the input's base name plus ".ext".
		String[] filenames = outputFolder.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {

				return filename != null
						&& filename.startsWith(VideoConvert.Selected_Extension + "-")
						&& filename.endsWith(fileName.substring(0, fileName.lastIndexOf("."))
						+ "." + VideoConvert.Selected_Extension);
			}
		});

		int count = 0;
		List<String> fileList = Arrays.asList(filenames);
		// Counts up from 000 until a name is free. For movie.avi with the mp4 extension, it tries
		// mp4-000-movie.mp4, then mp4-001-movie.mp4, and so on.
		while (true) {
			String targetFileName = VideoConvert.Selected_Extension + "-" + String.format("%03d", count++) + "-"
					+ inputFileName.substring(inputFileName.lastIndexOf("/") + 1, inputFileName.lastIndexOf("."))
					+ "." + VideoConvert.Selected_Extension;

			// The first candidate not already in the folder is returned as a full path.
			if (!fileList.contains(targetFileName)) {
				return new File(Environment.getExternalStorageDirectory() + "/Video Converter", targetFileName).getPath();
			}
		}
	}

}
