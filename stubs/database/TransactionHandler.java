// Stand-in for the realtime database transaction handler.
package database;

public interface TransactionHandler {
    Object doTransaction(Object current);

    void onComplete(boolean committed, Object value);
}
