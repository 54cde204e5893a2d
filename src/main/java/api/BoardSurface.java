/*
 * Empty interface; GameController casts its surface to BoardView.
 */
package api;

public interface BoardSurface {
}
