// Stand-in for the consent SDK entry point: one consent info, no form to show.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import consent.ConsentListener;

public class zza {
    private static final zza INSTANCE = new zza();
    private final zzj info = new zzj();

    public static zza zza(Context context) {
        return INSTANCE;
    }

    public zzj zzb() {
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentListener listener) {
        listener.startDeferredAds();
    }
}
