/*
 * Moves the vertical pivot of one equalizer bar to the bar's bottom edge once layout has given the
 * bar a real height, so later vertical scaling grows and shrinks from the bottom rather than the
 * centre. index picks the bar, and the listener removes itself from that bar's ViewTreeObserver
 * only after the pivot has been set.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zalrevio.viamaroqand.EqualizerView;

/**
 * Listener שמצמיד את ה-pivot של עמודה ב‑EqualizerView לתחתית שלה
 * ברגע שה‑GlobalLayout מחושב. ברגע שה‑height > 0, מסיר את הלישנר.
 *
 * index שולט באיזו עמודה מדובר (0..3; כל ערך אחר – העמודה החמישית).
 */
public final class EqualizerBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int index;
    public final EqualizerView equalizer;

    public EqualizerBarLayoutListener(EqualizerView equalizer, int index) {
        this.index = index;
        this.equalizer = equalizer;
    }

    @Override
    public final void onGlobalLayout() {
        // Values 0 to 3 select bars one to four; any other value, for example 4 or -1, falls to
        // the default and targets the fifth bar.
        switch (index) {
            case 0:
                {
                    View musicBar1 = equalizer.getMusicBar1();
                    // Before the first measure the height is 0, and a pivot of 0 would anchor at
                    // the top; skipping the update and keeping the listener lets a later layout
                    // pass try again.
                    if (musicBar1.getHeight() > 0) {
                        musicBar1.setPivotY(musicBar1.getHeight());
                        // Once unregistered, later layouts no longer touch the pivot, so if the
                        // bar's height changes afterwards the pivot stays at the old bottom.
                        musicBar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 1:
                {
                    View musicBar2 = equalizer.getMusicBar2();
                    if (musicBar2.getHeight() > 0) {
                        musicBar2.setPivotY(musicBar2.getHeight());
                        musicBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 2:
                {
                    View musicBar3 = equalizer.getMusicBar3();
                    if (musicBar3.getHeight() > 0) {
                        musicBar3.setPivotY(musicBar3.getHeight());
                        musicBar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 3:
                {
                    View musicBar4 = equalizer.getMusicBar4();
                    if (musicBar4.getHeight() > 0) {
                        musicBar4.setPivotY(musicBar4.getHeight());
                        musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            default:
                {
                    View musicBar5 = equalizer.getMusicBar5();
                    if (musicBar5.getHeight() > 0) {
                        musicBar5.setPivotY(musicBar5.getHeight());
                        musicBar5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
        }
    }
}
