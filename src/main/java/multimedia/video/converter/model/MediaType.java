/*
 * Lists three media kinds: video, photo and audio.
 */
package multimedia.video.converter.model;

public enum MediaType {
   VIDEO, PHOTO, AUDIO
}
