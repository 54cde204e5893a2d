/*
 * Stores the result of an interstitial load on the activity: success saves the ad and attaches an
 * AdFullScreenCallback, failure clears the ad, and both reset interstitialLoading.
 */
package app.ads;

import adsapi.LoadError;

import com.brarelin.pallanguzhi.MainActivity;

import interstitial.Interstitial;
import interstitial.InterstitialLoadHandler;

public final class AdLoadCallback extends InterstitialLoadHandler {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        MainActivity main = this.activity;
        main.interstitialAd = null;
        main.interstitialLoading = false;
    }

    @Override
    public final void onAdLoaded(Object object) {
        Interstitial ad = (Interstitial) object;
        MainActivity main = this.activity;
        main.interstitialAd = ad;
        main.interstitialLoading = false;
        // The callback keeps this handler as its owner and reaches the activity through it to
        // clear interstitialAd when the ad closes or fails to show.
        ad.setFullScreenContentCallback(new AdFullScreenCallback(this));
    }
}
