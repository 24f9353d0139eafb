package callback;

import android.graphics.Bitmap;

import function.UnaryFunction;
import functions.Producer;
import ui.ImageLoadTask;

/**
 * Hands a decoded bitmap to the callback of the task that decoded it.
 */
public final class BitmapDelivery implements Producer {
    public final ImageLoadTask task;
    public final Bitmap bitmap;

    public BitmapDelivery(ImageLoadTask task, int kind, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        // The task's owner must be a UnaryFunction, or the cast throws ClassCastException.
        return ((UnaryFunction) task.owner).invoke(bitmap);
    }
}
