// Stand-in for the ads SDK internal type zzbdq.
package com.google.android.gms.internal.ads;

public class zzbdq {
}
