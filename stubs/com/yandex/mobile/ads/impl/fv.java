// Stand-in for the ad SDK's shrunk analytics collector (its copy of ExoPlayer's DefaultAnalyticsCollector): the two listener events app.dispatch hands it.
package com.yandex.mobile.ads.impl;

import java.io.IOException;

public final class fv {
    public static void c0(na_2.a_2 eventTime, int reason, u81.c_2 oldPosition, u81.c_2 newPosition, na_2 listener) {
        listener.onPositionDiscontinuity(eventTime, reason);
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    public static void i(na_2.a_2 eventTime, zk0 loadEventInfo, po0 mediaLoadData, IOException error, boolean wasCanceled, na_2 listener) {
        listener.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
