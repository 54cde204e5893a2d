/*
 * On the first global layout pass, marks consentChecked and loads the banner if consent allows
 * ads; later passes do nothing, leaving the load to AdInitTask's check of that flag.
 */
package app.ads;

import android.view.ViewTreeObserver;

import com.brarelin.pallanguzhi.MainActivity;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public AdLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        if (!activity.consentChecked.getAndSet(true) && activity.consentInformation.canRequestAds()) {
            activity.loadBanner();
        }
    }
}
