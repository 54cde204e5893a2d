// Stand-in for the consent SDK ConsentInformation: the update succeeds, ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentParams;
import consent.InfoUpdateErrorListener;
import consent.InfoUpdateListener;

public class zzj {
    public void requestConsentInfoUpdate(Activity activity, ConsentParams params, InfoUpdateListener ok, InfoUpdateErrorListener error) {
        new Handler(Looper.getMainLooper()).post(ok::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return true;
    }
}
