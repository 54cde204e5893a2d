// Stand-in for the ads SDK mediation adapter class (used as a key only).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
