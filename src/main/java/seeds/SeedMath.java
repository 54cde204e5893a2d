package seeds;

import pits.PitSnapshot;

public final class SeedMath {
    /** The pit a move sows from: the emptied start pit itself. */
    public static PitSnapshot snapshotOf(PitSnapshot p) {
        return p;
    }
}
