/*
 * Bundle-storable description of one caption cue, with every field final: text or a bitmap, two
 * layout alignments, line and position placement with their types and anchors, a text size with
 * its type, an overall size, a bitmap height, a window color with its flag, a vertical type and a
 * shear angle. Each KEY_ constant names the bundle entry for the field of the same name, and
 * CREATOR is its BundleCreator. The constructor copies its seventeen arguments in order and checks
 * none of them.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;
import app.dispatch.ModeDispatcher;
import core.BundleCreator;
import core.BundleStorable;

public final class Caption implements BundleStorable {
    public static final String KEY_TEXT = "text";
    public static final String KEY_TEXT_ALIGNMENT = "textAlignment";
    public static final String KEY_MULTI_ROW_ALIGNMENT = "multiRowAlignment";
    public static final String KEY_BITMAP = "bitmap";
    public static final String KEY_LINE = "line";
    public static final String KEY_LINE_TYPE = "lineType";
    public static final String KEY_LINE_ANCHOR = "lineAnchor";
    public static final String KEY_POSITION = "position";
    public static final String KEY_POSITION_ANCHOR = "positionAnchor";
    public static final String KEY_TEXT_SIZE = "textSize";
    public static final String KEY_TEXT_SIZE_TYPE = "textSizeType";
    public static final String KEY_SIZE = "size";
    public static final String KEY_BITMAP_HEIGHT = "bitmapHeight";
    public static final String KEY_WINDOW_COLOR = "windowColor";
    public static final String KEY_WINDOW_COLOR_SET = "windowColorSet";
    public static final String KEY_VERTICAL_TYPE = "verticalType";
    public static final String KEY_SHEAR_DEGREES = "shearDegrees";
    public static final BundleCreator CREATOR = new ModeDispatcher(20);
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    /**
     * Stored next to lineType and lineAnchor, which this class never interprets; position and
     * positionAnchor are stored the same way.
     */
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    /**
     * Kept as a separate flag next to windowColor; windowColor holds whatever int was passed,
     * whatever the flag says.
     */
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    /**
     * Takes seventeen positional arguments, with several floats (line, position, textSize, size,
     * bitmapHeight, shearDegrees) and ints side by side, so a swapped pair still compiles.
     */
    public Caption(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }
}
