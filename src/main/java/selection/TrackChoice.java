/*
 * Bundle-storable record of a group index, a type and the chosen track indices. The KEY_ constants
 * name its bundle entries, and CREATOR is its BundleCreator.
 */
package selection;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class TrackChoice implements BundleStorable {
    public static final String KEY_GROUP_INDEX = "groupIndex";
    public static final String KEY_TRACKS = "tracks";
    public static final String KEY_TYPE = "type";
    public static final BundleCreator CREATOR = new ModeDispatcher(23);
    public final int groupIndex;
    public final int type;
    /**
     * The array is kept as passed, not copied, so later writes by the caller show through.
     */
    public final int[] tracks;

    public TrackChoice(int groupIndex, int type, int[] tracks) {
        this.groupIndex = groupIndex;
        this.type = type;
        this.tracks = tracks;
    }
}
