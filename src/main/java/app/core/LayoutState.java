/*
 * Mutable holder for an active flag and an x and y offset.
 */
package app.core;

public final class LayoutState {
    public boolean active;
    public int offsetX;
    public int offsetY;
}
