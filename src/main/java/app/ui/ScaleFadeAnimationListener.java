/*
 * Finishes a swap between two image views when the first animation ends: the outgoing view is
 * removed from layout, the incoming one is shown, and a 200 ms scale from fromScale to toScale
 * runs on it.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * מעבר בין שתי תמונות:
 * - בסיום האנימציה מסתיר את hiddenView, מציג את shownView ומפעיל עליו אנימציית scale של 200ms.
 */
public final class ScaleFadeAnimationListener implements Animation.AnimationListener {
    public final View hiddenView;
    public final View shownView;
    public final float fromScale;
    public final float toScale;

    public ScaleFadeAnimationListener(ImageView hiddenView, ImageView shownView, float fromScale, float toScale) {
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        // Pivots at 0.5 relative to the view keep the scaling centred on both axes; e.g. going
        // from 0 to 1 grows the image outward from its middle.
        Animation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        // Without fillAfter the view would snap back to its unscaled size when the 200 ms end;
        // with it, a toScale of 0 leaves the view unseen even though it is VISIBLE.
        scale.setFillAfter(true);
        scale.setDuration(200L);
        shownView.startAnimation(scale);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
