/*
 * Consent-info failure callback that only logs the error as a warning under "Consent", whatever
 * its kind.
 */
package consent;

import android.util.Log;

public final class ConsentErrorListener implements InfoUpdateErrorListener {
    public final int kind;

    public ConsentErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(Object error) {
        Log.w("Consent", String.valueOf(error));
    }
}
