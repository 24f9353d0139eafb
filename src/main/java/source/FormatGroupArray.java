/*
 * Bundle-storable wrapper around an array of format groups, saved under KEY_GROUPS.
 */
package source;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class FormatGroupArray implements BundleStorable {
    public static final String KEY_GROUPS = "groups";
    public static final BundleCreator CREATOR = new ModeDispatcher(16);
    public final FormatGroup[] groups;

    /**
     * Varargs: a call with no arguments stores an empty array, not null.
     */
    public FormatGroupArray(FormatGroup... groups) {
        this.groups = groups;
    }
}
