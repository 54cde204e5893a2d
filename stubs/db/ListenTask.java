// Stand-in for the realtime database's queued transaction start.
package db;

import database.TransactionHandler;

public final class ListenTask implements Runnable {
    public final DataRef ref;
    public final TransactionHandler handler;

    public ListenTask(DataRef ref, TransactionHandler handler) {
        this.ref = ref;
        this.handler = handler;
    }

    @Override
    public void run() {
        ref.repo.startTransaction(ref.path, handler, true);
    }
}
