/*
 * Bundle-storable pairing of a format group with a list of track indices chosen within it. The
 * KEY_ constants name its bundle entries, and CREATOR is the BundleCreator that rebuilds it.
 */
package selection;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;
import java.util.List;
import source.FormatGroup;

public final class GroupOverride implements BundleStorable {
    public static final String KEY_GROUP = "group";
    public static final String KEY_TRACK_INDICES = "trackIndices";
    public static final BundleCreator CREATOR = new ModeDispatcher(24);
    public final FormatGroup group;
    public final List trackIndices;

    public GroupOverride(FormatGroup group, List trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
