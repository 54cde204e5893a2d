package rules;

import pits.BoardState;
import pits.PitSnapshot;

public final class BoardRules {
    /** Seeds left in the pits. */
    public static int remainingSeeds(BoardState b) {
        int sum = 0;
        for (PitSnapshot p : b.pits) {
            if (p.seedCount > 0) {
                sum += p.seedCount;
            }
        }
        return sum;
    }

    /** Burns pits from startPit (one per 5 seeds missing) while deficit is below 0. */
    public static void fillDeficit(BoardState b, int deficit, int startPit, boolean descending) {
        for (int i = startPit; deficit < 0; i += descending ? -1 : 1) {
            b.pit(i).seedCount = -1;
            deficit += 5;
        }
    }
}
