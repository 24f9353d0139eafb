/*
 * Bundle-storable color description of a video: three int codes for space, range and transfer,
 * plus an HDR info byte array. Each KEY_ constant names the bundle entry of its field, and CREATOR
 * is its BundleCreator.
 */
package video;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class ColorDescription implements BundleStorable {
    public static final String KEY_SPACE = "space";
    public static final String KEY_RANGE = "range";
    public static final String KEY_TRANSFER = "transfer";
    public static final String KEY_HDR_INFO = "hdrInfo";
    public static final BundleCreator CREATOR = new ModeDispatcher(27);
    public final int space;
    public final int range;
    public final int transfer;
    /**
     * The array is kept as passed, not copied, so later changes by the caller show through.
     */
    public final byte[] hdrInfo;

    public ColorDescription(int space, int range, int transfer, byte[] hdrInfo) {
        this.space = space;
        this.range = range;
        this.transfer = transfer;
        this.hdrInfo = hdrInfo;
    }
}
