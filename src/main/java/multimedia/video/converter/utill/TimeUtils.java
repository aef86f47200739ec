package multimedia.video.converter.utill;

import multimedia.video.converter.VideoConvert;

public class TimeUtils {

    /** Milliseconds as "mm:ss", the way the convert screen shows times. */
    public static String toFormattedTime(int millis) {
        // Uses the same format as the convert screen, e.g. 65000 ms becomes "01:05".
        return VideoConvert.formatTimeUnit(millis);
    }
}
