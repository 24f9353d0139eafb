package app.dispatch;

import com.yandex.mobile.ads.impl.fv;
import com.yandex.mobile.ads.impl.na_2;
import com.yandex.mobile.ads.impl.u81;
import com.yandex.mobile.ads.impl.vk0;

/**
 * Mode 0 sends two discontinuity callbacks. Any other mode hands all four stored fields to fv.c0,
 * with the listener last.
 */
public final class DeferredEventCall implements common.Runnable, vk0.a_2
{
    public final Object first;
    public final int index;
    public final Object second, third;
    public final int mode;

    public DeferredEventCall(Object first, int index, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object t) {
        int mode = this.mode;
        Object second = this.second;
        int index = this.index;
        switch (mode) {
            case 0: {
                PlaybackEventListener listener = (PlaybackEventListener) t;
                // Pending is reported before the discontinuity itself, and both use the stored
                // index.
                listener.onDiscontinuityPending();
                listener.onDiscontinuity(index);
                return;
            }
            default: {
                fv.c0((na_2.a_2) this.first, index, (u81.c_2) second, (u81.c_2) this.third, (na_2) t);
                return;
            }
        }
    }
}
