package store;

import sync.SyncChannel;

/** A value channel under the names the sign-in and stats code use. */
public class DataRef extends SyncChannel {
    public DataRef(Object listener, String path) {
        super(listener, path);
    }

    public void detach() {
        close();
    }

    public void write(String value) {
        send(value);
    }
}
