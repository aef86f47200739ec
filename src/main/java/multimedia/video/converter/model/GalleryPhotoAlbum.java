package multimedia.video.converter.model;

/**
 * One gallery album: its bucket name, how many videos it holds and the content uri of one of them
 * for the thumbnail.
 */
public class GalleryPhotoAlbum {
    /**
     * bucket is the key GalleryActivity uses to look up the album's videos. uri is the content uri
     * of the album's first video.
     */
    private final String bucket;
    private final int totalCount;
    private final String uri;

    public GalleryPhotoAlbum(String bucket, int totalCount, String uri) {
        this.bucket = bucket;
        this.totalCount = totalCount;
        this.uri = uri;
    }

    public String getbucket() {
        return bucket;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUri() {
        return uri;
    }
}
