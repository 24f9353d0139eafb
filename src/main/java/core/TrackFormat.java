/*
 * Holds a track format id; CREATOR restores it from the bundle's KEY_ID string, which is null when
 * the key is absent.
 */
package core;

public final class TrackFormat implements BundleStorable {
    public static final String KEY_ID = "id";
    public static final BundleCreator CREATOR = bundle -> new TrackFormat(bundle.getString(KEY_ID));
    public final String id;

    public TrackFormat(String id) {
        this.id = id;
    }
}
