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
    public final Object first, second;
    public final Object third;  // read by both modes
    public final boolean flag;   // only used by mode 1
    public final int mode;

    public ErrorAction(Object first, Object second, Object third, IOException e, boolean flag, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.error = e;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object t) {
        int mode = this.mode;
        Object third = this.third;
        switch (mode) {
            // Mode 0 reads only third, as EventData; the error and flag are ignored here.
            case 0: {
                EventData data = (EventData) third;
                ((PlaybackEventListener) t).onDataEvent(data);
                return;
            }
            // Any non-zero mode, not just 1, takes this path, and the listener goes last.
            default: {
                fv.i((na_2.a_2) this.first, (zk0) this.second, (po0) third, this.error, this.flag, (na_2) t);
                return;
            }
        }
    }
}
