// Stand-in for the consent SDK OnConsentInfoUpdateSuccessListener.
package consent;

public interface InfoUpdateListener {
    void onConsentInfoUpdateSuccess();
}
