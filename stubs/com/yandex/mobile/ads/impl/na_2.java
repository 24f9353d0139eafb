// Stand-in for the ad SDK's shrunk analytics listener (ExoPlayer's AnalyticsListener) with its event time a_2; only the events fv sends.
package com.yandex.mobile.ads.impl;

import java.io.IOException;

public interface na_2 {
    void onPositionDiscontinuity(a_2 eventTime, int reason);

    void onPositionDiscontinuity(a_2 eventTime, u81.c_2 oldPosition, u81.c_2 newPosition, int reason);

    void onLoadError(a_2 eventTime, zk0 loadEventInfo, po0 mediaLoadData, IOException error, boolean wasCanceled);

    final class a_2 {
    }
}
