// Stand-in for the ads SDK internal type zzbqk.
package com.google.android.gms.internal.ads;

public class zzbqk {
}
