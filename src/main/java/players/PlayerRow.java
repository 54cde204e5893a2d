package players;

import cells.PitCell;

import java.util.ArrayList;
import java.util.List;

/** The two players (index = player) and the one moving now. */
public final class PlayerRow {
    public final List entries = new ArrayList();
    public int current;

    public PlayerRow() {
        entries.add(new PitCell(false));
        entries.add(new PitCell(true));
    }
}
