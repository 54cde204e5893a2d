// Stand-in for the ads SDK client defaults holder.
package adsupport;

import com.google.android.gms.internal.ads.zzftg;

public class AdDefaults {
    public static final zzftg CLIENT = new zzftg();
}
