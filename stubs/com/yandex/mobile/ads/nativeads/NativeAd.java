// Stand-in for the Yandex Mobile Ads SDK's native ad: binding fills the binder's views.
package com.yandex.mobile.ads.nativeads;

import android.view.View;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.titleView == null) {
            throw new NativeAdException("The title view is required");
        }
        binder.titleView.setText(adUnitId);
        for (View view : binder.views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
