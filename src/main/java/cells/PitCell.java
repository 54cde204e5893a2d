package cells;

import counters.IntBox;

/** One player: its store, whether the computer plays it, and topRow (true: owns pits 0..6). */
public final class PitCell {
    public final IntBox store = new IntBox();
    public boolean computer;
    public final boolean topRow;

    public PitCell(boolean topRow) {
        this.topRow = topRow;
    }
}
