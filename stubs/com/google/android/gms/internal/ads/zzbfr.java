// Stand-in for the ads SDK boolean switches: all off.
package com.google.android.gms.internal.ads;

public class zzbfr {
    public static final zzbfr zza = new zzbfr(), zzb = new zzbfr();

    public Object zze() {
        return Boolean.FALSE;
    }
}
