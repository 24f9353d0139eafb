/*
 * Bundle-storable video frame size: width, height, rotation and a float pixel ratio, each saved
 * under its own KEY_ constant. CREATOR is its BundleCreator.
 */
package video;

import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class FrameSize implements BundleStorable {
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_ROTATION = "rotation";
    public static final String KEY_PIXEL_RATIO = "pixelRatio";
    public static final BundleCreator CREATOR = new ModeDispatcher(26);
    public final int width;
    public final int height;
    public final int rotation;
    public final float pixelRatio;

    /**
     * Nothing is checked: zero or negative sizes and any rotation value are stored as given.
     */
    public FrameSize(int width, int height, int rotation, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.pixelRatio = pixelRatio;
    }
}
