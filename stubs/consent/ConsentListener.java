// Stand-in for the consent SDK OnConsentFormDismissedListener.
package consent;

public interface ConsentListener {
    void startDeferredAds();
}
