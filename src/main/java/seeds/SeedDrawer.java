/*
 * Transaction handler whose doTransaction returns the value it is given and whose onComplete does
 * nothing, so running it leaves the stored value as it was.
 */
package seeds;

import database.TransactionHandler;

/** Transaction that keeps the current value. */
public final class SeedDrawer implements TransactionHandler {
    public final int kind;
    public final Object client, payload;

    public SeedDrawer(int kind, Object client, Object payload) {
        this.kind = kind;
        this.client = client;
        this.payload = payload;
    }

    @Override
    public Object doTransaction(Object current) {
        return current;
    }

    @Override
    public void onComplete(boolean committed, Object value) {
    }
}
