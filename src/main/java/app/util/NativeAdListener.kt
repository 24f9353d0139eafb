package app.util

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/** Hands a loaded native ad to onLoaded; a failed load leaves nothing to hand on. */
class NativeAdListener(private val onLoaded: (NativeAd) -> Any?) : NativeAdLoadListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        onLoaded(nativeAd)
    }

    /**
     * Failures are ignored: onLoaded is never called for them.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {}
}
