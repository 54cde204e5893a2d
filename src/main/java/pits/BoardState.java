/*
 * Holds one board's pits; the copy constructor builds new PitSnapshot objects bound to the copy,
 * so sowing on the copy leaves the source board's counts unchanged.
 */
package pits;

import java.util.ArrayList;
import java.util.List;

/** The 14 pits in sowing order: 0..6 belong to player 1, 7..13 to player 0. */
public final class BoardState {
    public final List<PitSnapshot> pits = new ArrayList<>();

    public BoardState() {
        for (int i = 0; i < 14; i++) {
            pits.add(new PitSnapshot(this, i, 5, i < 7 ? 1 : 0));
        }
    }

    public BoardState(BoardState other) {
        for (PitSnapshot p : other.pits) {
            pits.add(new PitSnapshot(this, p.index, p.seedCount, p.owner));
        }
    }

    public PitSnapshot pit(int i) {
        return pits.get(i);
    }
}
