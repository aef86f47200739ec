package multimedia.video.converter;

/**
 * What the convert screen keeps of the video it shows: the file and the slice's start and stop in
 * ms.
 */
public class VideoPlayerState {
	/**
	 * Values are stored as given: nothing checks that start is at most stop or that either lies
	 * within the file.
	 */
	private String filename;
	private int start;
	private int stop;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}
}
