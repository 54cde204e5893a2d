/*
 * Consent-info success callback. For kind 4 it loads the consent form and shows it if required,
 * passing an AdStartListener for the activity; other kinds do nothing.
 */
package callbacks;

import app.ads.AdStartListener;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.internal.consent_sdk.zza;

import consent.InfoUpdateListener;

public final class ConsentListener implements InfoUpdateListener {
    public final MainActivity activity;
    public final int kind;

    public ConsentListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (kind == 4) {
            zza.loadAndShowConsentFormIfRequired(activity, new AdStartListener(activity));
        }
    }
}
