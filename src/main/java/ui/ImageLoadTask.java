/*
 * A Runnable with two jobs chosen by kind. Kind 0 steps a swipe-dismiss settle animation and
 * re-posts itself each animation frame while the behavior's DragHelper keeps settling;
 * SwipeDismissCallback.onReleased creates it. Kind 1 strips an optional data-URI header from a
 * Base64 string, decodes the bytes into an ARGB_8888 Bitmap and hands it to the owner, either
 * directly on the running thread or through a BitmapDelivery posted to the main handler. Decode
 * failures end the task without any delivery.
 */
package ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import callback.BitmapDelivery;

import com.google.android.material.behavior.SwipeDismissBehavior;

import concurrent.TaskWrapper;

import draghelper.DragHelper;

import function.UnaryFunction;

import image.DecodeCallback;

import java.util.WeakHashMap;

import logging.LogSettings;

import mainthread.MainHandler;

import text.TextFunctions;

import util.RuntimeChecks;

import viewcompat.ViewSupport;

public final class ImageLoadTask implements Runnable {
    /**
     * 0 selects the settle loop; run treats any other value as the decode path, and the
     * constructors set only 0 or 1.
     */
    public final int kind;
    public final Object owner;
    /**
     * For kind 0 this carries the dismiss decision; for kind 1 it selects direct delivery on the
     * current thread.
     */
    public final boolean immediate;
    public Object payload;

    public ImageLoadTask(String base64string, boolean immediate, DecodeCallback callback) {
        this.kind = 1;
        this.payload = base64string;
        this.immediate = immediate;
        this.owner = callback;
    }

    public ImageLoadTask(SwipeDismissBehavior swipeDismissBehavior, View currentView, boolean dismiss) {
        this.kind = 0;
        this.owner = swipeDismissBehavior;
        this.payload = currentView;
        this.immediate = dismiss;
    }

    @Override
    public final void run() {
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) owner;
                DragHelper helper = swipeDismissBehavior.a;
                if (helper != null && helper.continueSettling()) {
                    View view = (View) this.payload;
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    // Reposting this same instance runs one more settle step next frame; the loop
                    // ends once continueSettling returns false or the behavior has no helper.
                    view.postOnAnimation(this);
                }
                return;
            default:
                String encoded = (String) this.payload;
                // Strip a "data:...," prefix so only the Base64 payload is decoded.
                if (TextFunctions.startsWith(encoded, "data:")) {
                    // Keeps only the text after the comma, e.g. "data:image/png;base64,AAAA"
                    // becomes "AAAA".
                    String substring = encoded.substring(TextFunctions.indexOf(encoded, ',', 0, false, 6) + 1);
                    RuntimeChecks.checkNotNullValue(substring, "this as java.lang.String).substring(startIndex)");
                    encoded = substring;
                }
                // From here payload holds the bare Base64 text instead of the original input.
                this.payload = encoded;
                byte[] bytes;
                try {
                    // On malformed input the method returns and the callback is never called.
                    bytes = Base64.decode(encoded, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    int logLevel = LogSettings.level;
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 32 bits per pixel with alpha; decodeByteArray returns null for bytes it cannot
                // decode, and that null is passed on as the bitmap.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                } catch (IllegalArgumentException e) {
                    int logLevel = LogSettings.level;
                    return;
                }
                // Immediate delivery calls the owner on whatever thread runs this task; otherwise
                // the bitmap is wrapped and posted to MainHandler.handler.
                if (this.immediate) {
                    ((UnaryFunction) owner).invoke(bitmap);
                    return;
                }
                BitmapDelivery delivery = new BitmapDelivery(this, 0, bitmap);
                MainHandler.handler.post(new TaskWrapper(1, delivery));
                return;
        }
    }
}
