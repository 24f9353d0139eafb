/*
 * Stores an event's time, a reason and two positions, then replays them on the target given to
 * invoke. Mode 0 uses only the reason on a PlaybackEventListener; any other mode passes all four
 * values and the target to fv.c0.
 */
package app.dispatch;

import com.yandex.mobile.ads.impl.fv;
import com.yandex.mobile.ads.impl.na_2;
import com.yandex.mobile.ads.impl.u81;
import com.yandex.mobile.ads.impl.vk0;

public final class DeferredEventCall implements common.Runnable, vk0.a_2
{
    public final Object eventTime;
    public final int reason;
    public final Object oldPosition, newPosition;
    public final int mode;

    public DeferredEventCall(Object eventTime, int reason, Object oldPosition, Object newPosition, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object target) {
        switch (mode) {
            case 0: {
                PlaybackEventListener listener = (PlaybackEventListener) target;
                // Pending is reported before the discontinuity itself, and both use the stored
                // reason.
                listener.onDiscontinuityPending();
                listener.onDiscontinuity(reason);
                return;
            }
            default: {
                // The fields are held as Object, so a value of the wrong type fails here with
                // ClassCastException when invoked, not at construction.
                fv.c0((na_2.a_2) this.eventTime, reason, (u81.c_2) oldPosition, (u81.c_2) this.newPosition, (na_2) target);
                return;
            }
        }
    }
}
