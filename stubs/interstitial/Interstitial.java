// Stand-in for the ads SDK InterstitialAd.
package interstitial;

import adsapi.FullScreenCallback;

public class Interstitial extends ads.FullScreenAd {
    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }
}
