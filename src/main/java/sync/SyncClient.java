/*
 * Holds a current id, a closed flag and a root reference, all mutable.
 */
package sync;

import db.DataRef;

public final class SyncClient {
    public String currentId;
    public boolean closed;
    public DataRef root;
}
