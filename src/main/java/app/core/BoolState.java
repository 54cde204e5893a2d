/*
 * Holds a boolean whose current value starts at, and may later differ from, a fixed initial value.
 */
package app.core;

public final class BoolState {
    public boolean current;
    public final boolean initial;

    public BoolState(boolean initial) {
        this.initial = initial;
        this.current = initial;
    }
}
