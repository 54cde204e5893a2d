package states;

import pits.PitSnapshot;
import players.PlayerRow;

/** One step of a move: the hand is on pit holding depth seeds; a capture Turn took 4 from nextPit for start. */
public final class Turn {
    public final PitSnapshot pit;
    public final int start;
    public final int index;
    public final PlayerRow players;
    public final int depth;
    public boolean capture;
    public boolean done;
    public int nextPit;

    public Turn(PitSnapshot pit, int start, int index, PlayerRow players, int depth) {
        this.pit = pit;
        this.start = start;
        this.index = index;
        this.players = players;
        this.depth = depth;
    }
}
