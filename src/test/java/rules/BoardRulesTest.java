/*
 * Checks sowing, captures, round end, refilling and the computer's choice on a 14-pit board, where
 * -1 marks a burnt pit that sowing skips and seed totals leave out. Tests build boards with
 * board(), play through GameController.playMove or a pit's sow, and compare counts() and the
 * stores read from the row field. The row is new for each test, but store totals add up across
 * moves within one test.
 */
package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cells.PitCell;
import control.GameController;
import org.junit.Test;
import pits.BoardState;
import players.PlayerRow;
import states.Turn;

public class BoardRulesTest {
    private final PlayerRow row = new PlayerRow();

    // Pairs of (pit, seeds); every other pit empty.
    private static BoardState board(int... pitSeeds) {
        // A new BoardState holds 5 per pit, so all 14 pits are zeroed first; an odd number of
        // arguments throws at the last index.
        BoardState b = new BoardState();
        for (int i = 0; i < 14; i++) {
            b.pit(i).seedCount = 0;
        }
        for (int i = 0; i < pitSeeds.length; i += 2) {
            b.pit(pitSeeds[i]).seedCount = pitSeeds[i + 1];
        }
        return b;
    }

    private int store(int player) {
        return ((PitCell) row.entries.get(player)).store.total;
    }

    private static String counts(BoardState b) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            s.append(b.pit(i).seedCount).append(i < 13 ? "," : "");
        }
        return s.toString();
    }

    @Test
    public void sowingDropsOneSeedAPitSkipsBurntPitsAndPicksUpTheNextPit() {
        BoardState s = new BoardState();
        s.pit(0).seedCount = 0;
        row.current = 1;
        Turn t = s.pit(0).sow(null, 5, row, 0);
        assertEquals(6, s.pit(1).seedCount);
        assertSame(s.pit(1), t.pit);
        assertEquals(4, t.depth);
        assertEquals(1, t.start);

        BoardState b = board(0, 5, 13, 3);
        GameController.playMove(b, row, 0);
        // Pit 6 is left empty and both pit 7 and its opposite 6 hold nothing, so no store gains.
        assertEquals("0,1,1,1,1,1,0,0,0,0,0,0,0,3", counts(b));
        assertEquals(0, store(0) + store(1));

        b = board(0, 2, 1, -1, 13, 4);
        GameController.playMove(b, row, 0);
        // Burnt pit 1 keeps -1 and is skipped, so the two seeds land in 2 and 3.
        assertEquals("0,-1,1,1,0,0,0,0,0,0,0,0,0,4", counts(b));

        // last seed in 2: pit 3 is picked up and sown on; the hand rests on empty 5, so 6 and 7 are taken
        b = board(0, 2, 3, 1, 6, 3, 7, 2);
        GameController.playMove(b, row, 0);
        assertEquals("0,1,1,0,1,0,0,0,0,0,0,0,0,0", counts(b));
        // Pit 6's 3 plus pit 7's 2 make this 5.
        assertEquals(5, store(1));
        assertEquals(0, store(0));
    }

    @Test
    public void anEmptyPitGivesTheMoverThePitAfterItAndItsOpposite() {
        BoardState b = board(0, 1, 3, 2, 10, 3);
        GameController.playMove(b, row, 0);
        // Pit 2 is empty after the single seed, so pit 3's 2 and opposite pit 10's 3 give store(1)
        // its 5.
        assertEquals("0,1,0,0,0,0,0,0,0,0,0,0,0,0", counts(b));
        assertEquals(5, store(1));
        assertNull(board(2, 1).pit(2).sow(null, 0, row, 0));
    }

    @Test
    public void aPitReachingFourGoesToItsOwnerAndMayEndTheMove() {
        BoardState b = board(1, 3);
        row.current = 1;
        // Sowing two from pit 0 brings pit 1 from 3 to 4, so its four go to store(1) and pit 1
        // empties.
        Turn t = b.pit(0).sow(null, 2, row, 0);
        assertTrue(t.capture);
        assertEquals(1, t.nextPit);
        assertEquals(1, t.start);
        assertSame(b.pit(1), t.pit);
        assertEquals(1, t.depth);
        assertEquals(4, store(1));
        assertEquals(0, b.pit(1).seedCount);

        // on the opponent's side with the last seed: pit 7's owner takes the four, then 8 and its opposite 5 go to the mover
        b = board(6, 1, 7, 3, 8, 2, 5, 1);
        GameController.playMove(b, row, 6);
        assertEquals(4, store(0));
        // The row is the same as above, so store(1) is the earlier 4 plus pit 8's 2 and pit 5's 1.
        assertEquals(7, store(1));
        assertEquals("0,0,0,0,0,0,0,0,0,0,0,0,0,0", counts(b));
    }

    @Test
    public void theRoundEndsWhenTheMoverHasNoSeedsAndTheOtherSideCollects() {
        GameController gc = new GameController(null, null);
        gc.board = board(9, 1, 3, -1, 12, 2);
        gc.player = 1;
        assertFalse(gc.canMove());
        assertEquals(0, gc.collectingPlayer);
        // 1 + 2 gives 3; the burnt pit's -1 is not counted.
        assertEquals(3, BoardRules.remainingSeeds(gc.board));
        gc.player = 0;
        assertTrue(gc.canMove());
    }

    @Test
    public void theShortSideOfTheNextRoundIsBurntFromItsEnd() {
        BoardState b = new BoardState();
        // Whole pits burn from the given end: 12 short takes pits 13, 12 and 11, and 2 short takes
        // pit 0, leaving ten pits of 5, which is 50.
        BoardRules.fillDeficit(b, 23 - 35, 13, true);
        BoardRules.fillDeficit(b, 33 - 35, 0, false);
        assertEquals("-1,5,5,5,5,5,5,5,5,5,5,-1,-1,-1", counts(b));
        assertEquals(50, BoardRules.remainingSeeds(b));
        b = new BoardState();
        BoardRules.fillDeficit(b, 30 - 35, 7, false);
        BoardRules.fillDeficit(b, 0 - 35, 6, true);
        assertEquals("-1,-1,-1,-1,-1,-1,-1,-1,5,5,5,5,5,5", counts(b));
    }

    @Test
    public void theComputerPicksLegalPitsLookingFurtherAtHigherLevels() {
        BoardState b = board(7, 1, 9, 1, 11, 1, 10, 5, 12, 3, 3, 2, 8, -1, 13, 0);
        int[] pick = new int[1];
        assertEquals(7, GameController.search(b, new PlayerRow(), 0, 1, pick));
        assertEquals(12, pick[0]);
        for (int plies = 2; plies <= 3; plies++) {
            GameController.search(b, new PlayerRow(), 0, plies, pick);
            assertTrue(b.pit(pick[0]).owner == 0 && b.pit(pick[0]).seedCount > 0);
        }
        GameController.search(board(2, 3, 8, -1), new PlayerRow(), 0, 3, pick);
        // Player 0 has no seeded pit here, so the pick is -1.
        assertEquals(-1, pick[0]);

        // levels in menu order: 85, 53, 75 look one, two, three moves ahead
        GameController gc = new GameController(null, null);
        gc.board = board(8, 2, 9, 3, 11, 3);
        // Pairs of a game type and the pit autoPlay is expected to hint.
        int[] levels = {85, 8, 53, 9, 75, 11};
        for (int i = 0; i < levels.length; i += 2) {
            gc.gameType = levels[i];
            gc.autoPlay();
            assertEquals(levels[i + 1], gc.hint.pit);
            assertEquals(gc.hint.token, gc.pendingToken);
        }
    }
}
