/*
 * Reacts to full-screen events of the interstitial that AdLoadCallback stored on the activity: a
 * dismissal or a failed show clears that reference, and a dismissal also posts a follow-up task.
 */
package app.ads;

import adsapi.FullScreenCallback;
import adsclient.ClientTask;

import com.brarelin.pallanguzhi.MainActivity;

public final class AdFullScreenCallback extends FullScreenCallback {
    public final AdLoadCallback owner;

    public AdFullScreenCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        MainActivity main = this.owner.activity;
        main.interstitialAd = null;
        // The task runs 500 ms later on the activity handler, after interstitialAd is already
        // null.
        main.handler.postDelayed(new ClientTask(this, 15), 500L);
    }

    @Override
    public final void onShowFailed() {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public final void onShown() {
    }
}
