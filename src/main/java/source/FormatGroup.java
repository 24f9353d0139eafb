/*
 * Bundle-storable group of track formats identified by a string id. KEY_ID and KEY_FORMATS name
 * its bundle entries, and CREATOR is its BundleCreator.
 */
package source;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;
import core.TrackFormat;

public final class FormatGroup implements BundleStorable {
    public static final String KEY_FORMATS = "formats";
    public static final String KEY_ID = "id";
    public static final BundleCreator CREATOR = new ModeDispatcher(15);
    public final String id;
    public final TrackFormat[] formats;

    public FormatGroup(String id, TrackFormat[] formats) {
        this.id = id;
        // The formats array is stored as passed, not copied.
        this.formats = formats;
    }
}
