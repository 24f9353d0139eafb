/*
 * Holds ad playback state in final fields: an ads id, ad slots, a resume position, a content
 * duration and a removed count. There is a bundle key for each field except the ads id.
 */
package ads;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class AdPlaybackState implements BundleStorable {
    public static final String KEY_AD_SLOTS = "adSlots";
    public static final String KEY_RESUME_POSITION = "resumePosition";
    public static final String KEY_CONTENT_DURATION = "contentDuration";
    public static final String KEY_REMOVED_COUNT = "removedCount";
    /**
     * Restoring from a bundle goes through a ModeDispatcher built with mode 17.
     */
    public static final BundleCreator CREATOR = new ModeDispatcher(17);
    public final Object adsId;
    public final AdSlot[] adSlots;
    public final long resumePosition;
    public final long contentDuration;
    public final int removedCount;

    public AdPlaybackState(Object adsId, AdSlot[] adSlots, long resumePosition, long contentDuration, int removedCount) {
        this.adsId = adsId;
        // The slot array is stored as given, not copied, so the caller and this state share it.
        this.adSlots = adSlots;
        this.resumePosition = resumePosition;
        this.contentDuration = contentDuration;
        this.removedCount = removedCount;
    }
}
