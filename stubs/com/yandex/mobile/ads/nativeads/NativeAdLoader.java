// Stand-in for the Yandex Mobile Ads SDK's native ad loader: answers each request on the main thread with a loaded ad.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        // Every request succeeds here with a new ad and no network call; the real SDK loader can
        // report onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new NativeAd(configuration.adUnitId)));
    }
}
