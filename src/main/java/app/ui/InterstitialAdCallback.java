/*
 * Tracks the single interstitial ad in MainActivity's static fields: a successful load stores the
 * ad, and a failed load or a dismissal clears it, so a null field means no ad is ready. After
 * dismissal, playback resumes only if MainActivity.adShown is set and a player exists.
 */
package app.ui;

import com.zalrevio.viamaroqand.MainActivity;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * מאזין משולב:
 * - InterstitialAdLoadListener: שומר את המודעה שנטענה, או מאפס אותה בכשל.
 * - InterstitialAdEventListener: אחרי Dismissed מאפס את המודעה ומחדש ניגון אם adShown.
 */
public final class InterstitialAdCallback implements InterstitialAdEventListener, InterstitialAdLoadListener {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdDismissed() {
        // Clearing first means a shown ad is never offered again; a fresh load must store a new
        // one.
        MainActivity.interstitialAd = null;
        if (MainActivity.adShown) {
            ExoPlayer player = MainActivity.player;
            if (player != null) {
                // Setting playWhenReady resumes the existing player from where it stopped without
                // rebuilding it.
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        MainActivity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShow(AdError error) {}

    @Override
    public void onAdImpression(ImpressionData data) {}

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        MainActivity.interstitialAd = ad;
        // A new callback over the same activity handles the events of the loaded ad, such as the
        // dismissal above.
        ad.setAdEventListener(new InterstitialAdCallback(activity));
    }

    @Override
    public void onAdShown() {}
}
