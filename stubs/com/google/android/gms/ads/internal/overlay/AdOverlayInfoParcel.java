// Stand-in for the ads SDK overlay info parcel (compile-only).
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcelable;

public abstract class AdOverlayInfoParcel implements Parcelable {
    public int s;
    public Object c;
    public Clicks b;
    public Pending C;
    public Host d;
    public F1.LauncherData a;
    public F1.AdListener q;
    public Options u;

    public interface Clicks {
        void onAdClicked();
    }

    public interface Pending {
        void zzdG();
    }

    public interface Host {
        Activity zzi();
    }

    public static class Options {
        public boolean d;
    }
}
