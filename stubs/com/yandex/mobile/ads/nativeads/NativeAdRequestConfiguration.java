// Stand-in for the Yandex Mobile Ads SDK's native ad request: the ad unit it is for.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
