/*
 * Thin EventAdapter wrapper. add and attach forward to addEntry and setupRecyclerView, and both
 * constructors pass their arguments to the superclass.
 */
package items;

import app.core.EventAdapter;

import game.GameDialog;

import java.util.List;

public class ItemList extends EventAdapter {
    public ItemList(int kind) {
        super(kind);
    }

    public ItemList(Object target, int kind) {
        super(target, kind);
    }

    public void add(int id, String label) {
        addEntry(id, label);
    }

    public void attach(List items, GameDialog dialog) {
        setupRecyclerView(items, dialog);
    }
}
