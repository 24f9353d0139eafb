package image;

import function.UnaryFunction;

/**
 * Receives a decoded bitmap, or null when the bytes are no image.
 */
public interface DecodeCallback extends UnaryFunction {
}
