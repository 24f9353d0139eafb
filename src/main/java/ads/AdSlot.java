/*
 * Describes one ad slot at a content time in final fields: two counts, arrays of states, URIs and
 * durations, a resume offset and a server-side flag. Each field has its own bundle key.
 */
package ads;

import android.net.Uri;
import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class AdSlot implements BundleStorable {
    public static final String KEY_TIME = "time";
    public static final String KEY_COUNT = "count";
    public static final String KEY_ORIGINAL_COUNT = "originalCount";
    public static final String KEY_URIS = "uris";
    public static final String KEY_STATES = "states";
    public static final String KEY_DURATIONS = "durations";
    public static final String KEY_RESUME_OFFSET = "resumeOffset";
    public static final String KEY_IS_SERVER_SIDE = "isServerSide";
    /**
     * Restoring from a bundle goes through a ModeDispatcher built with mode 18, not the 17 used
     * for AdPlaybackState.
     */
    public static final BundleCreator CREATOR = new ModeDispatcher(18);
    public final long time;
    public final int count;
    public final int originalCount;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durations;
    public final long resumeOffset;
    public final boolean serverSide;

    /**
     * The arrays are stored without copying, and nothing checks their lengths against count or
     * originalCount.
     */
    public AdSlot(long time, int count, int originalCount, int[] states, Uri[] uris, long[] durations, long resumeOffset, boolean serverSide) {
        this.time = time;
        this.count = count;
        this.originalCount = originalCount;
        this.states = states;
        this.uris = uris;
        this.durations = durations;
        this.resumeOffset = resumeOffset;
        this.serverSide = serverSide;
    }
}
