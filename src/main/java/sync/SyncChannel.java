/*
 * Binds a callback to one database node at a path. The two-argument constructor listens for whole
 * values and the three-argument one for added children, up to a limit. Events are cast to
 * MessageListener or to DataCallback respectively, so the callback must implement the interface
 * that matches its constructor. send writes text to the same node, and close detaches this
 * listener.
 */
package sync;

import callbacks.DataCallback;

import database.ChildListener;
import database.DbClient;
import database.DbNode;
import database.ValueListener;

import java.util.Map;

import org.json.JSONObject;

import surface.MessageListener;

/** Watches one database node: its value (as text) or the children added to it (as maps). */
public class SyncChannel implements ValueListener, ChildListener {
    public final Object callback;
    public Object reference;

    public SyncChannel(Object callback, String path) {
        this.callback = callback;
        DbNode node = DbClient.getInstance().getReference(path);
        reference = node;
        node.addValueListener(this);
    }

    public SyncChannel(Object callback, int limit, String path) {
        this.callback = callback;
        DbNode node = DbClient.getInstance().getReference(path);
        reference = node;
        node.addChildListener(this, limit);
    }

    @Override
    public void onValue(Object value) {
        // Maps become JSON text, e.g. {a=1} gives {"a":1}; other values go through String.valueOf,
        // e.g. 5 gives "5"; null stays null with absent set to true.
        String text = value instanceof Map ? new JSONObject((Map) value).toString() : value == null ? null : String.valueOf(value);
        ((MessageListener) callback).onMessage(text, value == null);
    }

    @Override
    public void onChildAdded(String key, Object value) {
        // Children that are not maps are dropped.
        if (value instanceof Map) {
            ((DataCallback) callback).onData((Map) value);
        }
    }

    public void send(String value) {
        ((DbNode) reference).write(value);
    }

    public void close() {
        ((DbNode) reference).removeListener(this);
    }
}
