// Stand-in for the Yandex Mobile Ads SDK's interstitial ad: showing reports shown, then dismissed, on the main thread.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShown();
            listener.onAdDismissed();
        });
    }
}
