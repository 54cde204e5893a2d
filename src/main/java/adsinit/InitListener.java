/*
 * Ads initialization listener that ignores the completion status.
 */
package adsinit;

import adsclient.InitCompleteListener;

public final class InitListener implements InitCompleteListener {
    @Override
    public final void onInitializationComplete(Object status) {
    }
}
