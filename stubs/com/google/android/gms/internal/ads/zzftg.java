// Stand-in for the ads SDK internal type zzftg.
package com.google.android.gms.internal.ads;

public class zzftg {
}
