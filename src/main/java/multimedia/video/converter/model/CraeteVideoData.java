/*
 * Holds one video's name, path, duration and size as strings, plus its content Uri. The
 * constructor sets them once and the getters read them back.
 */
package multimedia.video.converter.model;

import android.net.Uri;

public class CraeteVideoData {

    public String videoname;
    public String videopath;
    public String videoduration;
    public String videosize;
    public Uri uri;

    /**
     * Arguments are stored in order into videoname, videopath, videoduration, videosize and uri.
     * The fields are public, so callers can also change them directly.
     */
    public CraeteVideoData(String videoName, String videoPath, String Duration, String Size, Uri uri) {
        this.videoname = videoName;
        this.videopath = videoPath;
        this.videoduration = Duration;
        this.videosize = Size;
        this.uri = uri;
    }

    public String getVideoName() {
        return videoname;
    }

    public String getVideoPath() {
        return videopath;
    }

    public String getDuration() {
        return videoduration;
    }

    public String getSize() {
        return videosize;
    }

    public Uri getURI() {
        return uri;
    }
}
