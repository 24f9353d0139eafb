/*
 * Reacts to the sliding panel settling open or closed: it records the new state on MainActivity,
 * swaps the top icons with scale animations, and loads a banner into the container used for that
 * state. MainActivity.sheetState is both read and written here, so it guards against handling the
 * same state twice.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.util.BannerAdLoader;

import com.zalrevio.viamaroqand.MainActivity;
import com.zalrevio.viamaroqand.R;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * מאזין מצבי Bottom Sheet (EXPANDED/COLLAPSED):
 * - משנה אייקונים על פי מצב,
 * - טוען בנר למיכל המתאים למצב.
 */
public final class SheetStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final MainActivity context;

    public SheetStateListener(MainActivity context) {
        this.context = context;
    }

    /**
     * מיישם שינוי מצב של ה‑BottomSheet.
     * כולל החלפת אייקונים עם אנימציות וטעינת בנר בהתאם ל‑R.id.frameLayout/frameLayoutInside.
     */
    public final void applySheetState(PanelState newState) {
        // Compared with the activity's stored state, not previousState, so a repeated EXPANDED or
        // COLLAPSED event does nothing and loads no banner.
        if (newState != context.sheetState) {
            PanelState expanded = PanelState.EXPANDED;
            String bannerId;
            View container;
            if (newState == expanded) {
                context.sheetState = expanded;
                MainActivity.animateScale(context.imgBottomSheet, context.imgDown, 1.0F, 0.0F);
                MainActivity.animateScale(context.imgPlayPauseTop, null, 1.0F, 0.0F);
                // Both branches read the same banner string; only the target container differs,
                // frameLayoutInside when expanded and frameLayout when collapsed.
                bannerId = context.getResources().getString(R.string.yandex_banner_home);
                container = context.findViewById(R.id.frameLayoutInside);
            } else {
                PanelState collapsed = PanelState.COLLAPSED;
                // Intermediate states such as DRAGGING return before sheetState changes, so they
                // never become the stored state.
                if (newState != collapsed) {
                    return;
                }
                context.sheetState = collapsed;
                MainActivity.animateScale(context.imgDown, context.imgBottomSheet, 1.0F, 0.0F);
                MainActivity.animateScale(context.imgPlayPauseTop, null, 0.0F, 1.0F);
                bannerId = context.getResources().getString(R.string.yandex_banner_home);
                container = context.findViewById(R.id.frameLayout);
            }
            // The container is cast to ViewGroup, so both ids must refer to ViewGroup views.
            BannerAdLoader.load(context, bannerId, (ViewGroup) container);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {}

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        applySheetState(newState);
    }
}
