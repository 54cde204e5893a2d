// Stand-in for the ads SDK interstitial load callback.
package interstitial;

import adsapi.LoadError;

public abstract class InterstitialLoadHandler {
    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
