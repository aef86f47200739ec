package multimedia.video.converter.model;

/**
 * One video of a gallery album: its file path and the content uri its thumbnail is loaded from.
 */
public class MediaObject {
    /**
     * path is passed to the convert screen. videouri is the content uri string used for the
     * thumbnail.
     */
    private final String path;
    private final String videouri;

    public MediaObject(String path, String videouri) {
        this.path = path;
        this.videouri = videouri;
    }

    public String getPath() {
        return path;
    }

    public String getvideouri() {
        return videouri;
    }
}
