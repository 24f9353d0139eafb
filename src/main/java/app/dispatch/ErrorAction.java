/*
 * Carries a load's details, an IOException and a cancel flag, and delivers them to the target
 * given to invoke, with mode picking the receiver. Mode 0 gives only the media load data to a
 * PlaybackEventListener; every other mode passes all stored values and the target to fv.i, cast to
 * the types it expects.
 */
package app.dispatch;

import com.yandex.mobile.ads.impl.fv;
import com.yandex.mobile.ads.impl.na_2;
import com.yandex.mobile.ads.impl.po0;
import com.yandex.mobile.ads.impl.vk0;
import com.yandex.mobile.ads.impl.zk0;

import java.io.IOException;

import source.EventData;

public final class ErrorAction implements common.Runnable, vk0.a_2
{
    public final IOException error;
    public final Object eventTime, loadEventInfo;
    public final Object mediaLoadData;  // read by both modes
    public final boolean wasCanceled;   // only used by mode 1
    public final int mode;

    public ErrorAction(Object eventTime, Object loadEventInfo, Object mediaLoadData, IOException error, boolean wasCanceled, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void invoke(Object target) {
        switch (mode) {
            // Mode 0 reads only mediaLoadData, as EventData; the error and wasCanceled are ignored here.
            case 0: {
                EventData data = (EventData) mediaLoadData;
                ((PlaybackEventListener) target).onDataEvent(data);
                return;
            }
            default: {
                // Casts happen only on delivery, so a field of the wrong type surfaces here as
                // ClassCastException.
                fv.i((na_2.a_2) this.eventTime, (zk0) this.loadEventInfo, (po0) mediaLoadData, this.error, this.wasCanceled, (na_2) target);
                return;
            }
        }
    }
}
