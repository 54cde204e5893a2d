// Stand-in for the ads SDK flag registry: no flags to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbdz {
    public static final zzbdq zzkO = new zzbdq(), zzex = new zzbdq(), zzew = new zzbdq();

    public static void zza(Context context) {
    }
}
