/*
 * Pairs an opener object with a path object, both untyped and mutable.
 */
package selection;

public final class PendingSelection {
    public Object opener, path;
}
