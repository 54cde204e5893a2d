// Stand-in for the consent SDK OnConsentInfoUpdateFailureListener.
package consent;

public interface InfoUpdateErrorListener {
    void onConsentInfoUpdateFailure(Object error);
}
