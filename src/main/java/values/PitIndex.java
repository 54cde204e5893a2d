/*
 * A pit's row and column in the board grid, plus its index; StartSession uses the row and column
 * to find the pit's view.
 */
package values;

public final class PitIndex {
    public int row;
    public int column;
    public int index;
}
