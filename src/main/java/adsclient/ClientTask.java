/*
 * Runnable that acts only for kind 15, where it runs the activity's pending action through the ad
 * callback's owner; other kinds do nothing.
 */
package adsclient;

import app.ads.AdFullScreenCallback;

public final class ClientTask implements Runnable {
    public final Object target;
    public final int kind;

    public ClientTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 15) {
            ((AdFullScreenCallback) target).owner.activity.runPendingAction();
        }
    }
}
