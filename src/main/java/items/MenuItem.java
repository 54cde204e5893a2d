/*
 * Record subclass that only forwards code, an optional label and priority.
 */
package items;

import app.core.Record;

public class MenuItem extends Record {
    public MenuItem(int code, int priority) {
        super(code, priority);
    }

    public MenuItem(int code, String label, int priority) {
        super(code, label, priority);
    }
}
