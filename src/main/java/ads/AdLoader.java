/*
 * Wraps the SDK's app-open loader. loadAd builds a request from a string resource, and the two
 * listener callbacks replace the public ad field or clear it.
 */
package ads;

import android.content.Context;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.zalrevio.viamaroqand.R;

/**
 * Loads the app-open ad once the ads SDK is initialized and keeps the last one loaded.
 */
public final class AdLoader implements AppOpenAdLoadListener {
    public final AppOpenAdLoader loader;
    private final Context context;
    public AppOpenAd ad;

    public AdLoader(Context context) {
        this.context = context;
        loader = new AppOpenAdLoader(context);
    }

    public void loadAd() {
        // The ad unit id comes from R.string.yandex_app_open each time a request is built.
        loader.loadAd(new AdRequestConfiguration.Builder(context.getString(R.string.yandex_app_open)).build());
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // A failed load clears any earlier ad, so readers see null rather than an old ad.
        ad = null;
    }
}
