// Stand-in for the ads SDK banner view: no network, loads nothing.
package v1;

import android.content.Context;

public class BannerAdView extends BannerBase {
    public String adUnitId;
    public AdRequestData request;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequestData request) {
        this.request = request;
    }
}
