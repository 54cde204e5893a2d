/*
 * Starts ad initialization on a new thread once consent allows ad requests;
 * adsInitStarted.getAndSet lets only one call per activity do so.
 */
package app.ads;

import com.brarelin.pallanguzhi.MainActivity;

import consent.ConsentListener;

public final class AdStartListener implements ConsentListener {
    public final MainActivity activity;

    public AdStartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void startDeferredAds() {
        MainActivity main = activity;
        // The consent check runs first, so a refused call leaves the flag unset and a later call
        // can still start it.
        if (main.consentInformation.canRequestAds() && !main.adsInitStarted.getAndSet(true)) {
            new Thread(new AdInitTask(main, 1)).start();
        }
    }
}
