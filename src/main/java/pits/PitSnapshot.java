package pits;

import api.Animatable;
import cells.PitCell;
import game.BoardView;
import players.PlayerRow;
import states.Turn;

/** One pit; seedCount < 0 marks a burnt pit. */
public final class PitSnapshot {
    public int seedCount;
    public final int index;
    public final int owner;
    public final BoardState board;

    public PitSnapshot(BoardState board, int index, int seedCount, int owner) {
        this.board = board;
        this.index = index;
        this.seedCount = seedCount;
        this.owner = owner;
    }

    /** The next pit in sowing order that is not burnt. */
    public PitSnapshot next() {
        PitSnapshot p = this;
        do {
            p = board.pit((p.index + 1) % 14);
        } while (p.seedCount < 0);
        return p;
    }

    /**
     * One step of a move from this pit (anim may be null). depth > 0: drop a seed in the next pit;
     * a pit reaching 4 goes to its owner's store (capture Turn). depth == 0: pick up the next pit
     * and sow on, or, if it is empty, end the move (null).
     */
    public Turn sow(Animatable anim, int depth, PlayerRow players, int moveStart) {
        PitSnapshot nextPit = next();
        if (depth > 0) {
            nextPit.seedCount++;
            int capturer = nextPit.seedCount == 4 ? nextPit.owner : -1;
            if (anim != null) {
                ((BoardView) anim).onSowStep(nextPit.index, nextPit.seedCount, depth, capturer);
            }
            if (capturer < 0) {
                return new Turn(nextPit, players.current, moveStart, players, depth - 1);
            }
            ((PitCell) players.entries.get(capturer)).store.total += 4;
            nextPit.seedCount = 0;
            Turn t = new Turn(depth - 1 > 0 ? nextPit : null, capturer, moveStart, players, depth - 1);
            t.capture = true;
            t.nextPit = nextPit.index;
            return t;
        }
        int count = nextPit.seedCount;
        nextPit.seedCount = 0;
        if (anim != null) {
            ((BoardView) anim).onSowStep(nextPit.index, 0, count, -1);
        }
        return count > 0 ? new Turn(nextPit, players.current, moveStart, players, count) : null;
    }
}
