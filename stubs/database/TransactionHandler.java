// Stand-in for the realtime database transaction handler.
package database;

public interface TransactionHandler {
    Object ABORT = new Object();

    Object doTransaction(Object current);

    void onComplete(boolean committed, Object value);
}
