// Stand-in for the ads SDK interstitial: loads at once, shows and dismisses at once (no network).
package ads;

import adsapi.FullScreenCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interstitial.Interstitial;
import interstitial.InterstitialLoadHandler;

public class FullScreenAd {
    public FullScreenCallback callback;

    /**
     * Always loads, ignoring the request; the real SDK fetches and can fail.
     */
    public static void load(Context context, String unitId, v1.AdRequestData request, InterstitialLoadHandler cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onAdLoaded(new Interstitial()));
    }

    public void show(Activity activity) {
        FullScreenCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                cb.onShown();
                cb.onDismissed();
            });
        }
    }
}
