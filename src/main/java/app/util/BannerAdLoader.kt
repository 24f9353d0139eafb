package app.util

import android.content.Context
import android.view.ViewGroup

import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

/** Loads a banner of the given ad unit into a container, replacing the banner it held. */
object BannerAdLoader {
    @JvmStatic
    fun load(context: Context, unitId: String, container: ViewGroup) {
        val banner = BannerAdView(context)
        banner.setAdUnitId(unitId)
        // Old views go first, so the container holds only the new banner.
        container.removeAllViews()
        container.addView(banner)
        // The request is sent only after the view is attached.
        banner.loadAd(AdRequest.Builder().build())
    }
}
