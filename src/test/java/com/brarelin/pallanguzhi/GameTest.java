/*
 * Plays short games through MainActivity's board and controller, both against the computer and
 * between two players, and checks the exact seed layout after each move. Tests start a game by
 * menu action, touch pits through GameController.selectPit, and advance simulated time until the
 * controller hands the turn to the expected player. Round and game ends are driven by loading a
 * prepared BoardState through gc.start.
 */
package com.brarelin.pallanguzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cells.PitCell;
import control.GameController;
import game.BoardView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pits.BoardState;
import players.PlayerRow;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private MainActivity a;
    private BoardView v;
    private GameController gc;

    private void start(int group, int item) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        a.onMenuAction(group, item);
        v = a.boardView;
        gc = v.controller;
    }

    // Lets app time pass until player may touch a pit.
    private void waitFor(int player) {
        // Advances up to 300 simulated seconds, one at a time. It stops early once it is that
        // player's turn, no pit is chosen and the board is not animating; the final assert fails
        // the test if the turn never came.
        for (int i = 0; i < 300 && (gc.player != player || gc.chosen || v.animating); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(player, gc.player);
    }

    private String board() {
        StringBuilder s = new StringBuilder();
        // Seeds are read from indexes 1 to 14 of the view's array, followed by the two store
        // totals. For example, "…,0,8,15/0" ends with the fourteenth pit count 8, then 15 in the
        // first store and 0 in the second.
        for (int i = 1; i <= 14; i++) {
            s.append(v.seeds[i]).append(',');
        }
        PlayerRow r = (PlayerRow) v.game.players;
        return s.append(((PitCell) r.entries.get(0)).store.total).append('/')
                .append(((PitCell) r.entries.get(1)).store.total).toString();
    }

    @Test
    public void theComputerMovesAndAnswersTheHumansMove() {
        start(37, 85);
        assertEquals(5, gc.gameMode);
        gc.selectPit(2);
        assertEquals(1, ShadowToast.shownToastCount());
        waitFor(1);
        // The early touch of pit 2 moved nothing: this board is the same one the two-player test
        // reaches after the first player picks pit 10.
        assertEquals("0,0,1,7,7,7,7,0,1,7,2,8,0,8,15/0", board());
        // Pits 0 and 8 are refused and leave chosen false; only pit 2 is accepted for this player.
        gc.selectPit(0);
        gc.selectPit(8);
        assertFalse(gc.chosen);
        gc.selectPit(2);
        assertTrue(gc.chosen);
        waitFor(0);
        assertEquals("0,0,0,8,0,8,8,1,2,8,3,9,0,0,15/8", board());
        waitFor(1);
        assertEquals("1,1,1,9,0,0,8,0,0,0,0,10,1,1,30/8", board());
    }

    @Test
    public void twoPlayersTakeTurnsOnTheirOwnRows() {
        start(25, 56);
        assertEquals(3, gc.gameMode);
        waitFor(0);
        // The first player's touch of pit 2 is refused and pit 10 is accepted; for the second
        // player below, pit 10 is refused and pit 4 is accepted.
        gc.selectPit(2);
        assertFalse(gc.chosen);
        gc.selectPit(10);
        waitFor(1);
        assertEquals("0,0,1,7,7,7,7,0,1,7,2,8,0,8,15/0", board());
        gc.selectPit(10);
        assertFalse(gc.chosen);
        gc.selectPit(4);
        waitFor(0);
        assertEquals("0,0,1,7,0,8,8,1,2,8,3,9,0,0,15/8", board());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aRoundEndsWithTheResultThenBurntPitsAndTheGameEnds() {
        start(25, 56);
        BoardState b = new BoardState();
        for (int i = 0; i < 7; i++) {
            b.pit(i).seedCount = 0;
            b.pit(7 + i).seedCount = 8;
        }
        b.pit(13).seedCount = 10;
        gc.scores.second = 12;
        gc.start(1, b);
        waitFor(1);
        TextView first = ShadowDialog.getLatestDialog().findViewById(R.id.option3);
        TextView second = ShadowDialog.getLatestDialog().findViewById(R.id.option4);
        assertTrue(first.getText().toString().endsWith("58") && second.getText().toString().endsWith("12"));
        // The expected board fits five seeds per refilled pit. 58 refills seven pits with 23 left
        // over, and 12 refills two pits with 2 left over, so the remaining five pits show -1.
        assertEquals("-1,-1,-1,-1,-1,5,5,5,5,5,5,5,5,5,23/2", board());
        assertFalse(a.gameFinished);

        // With 4 against 58 no further round follows: after 30 simulated seconds the game is
        // finished and the menu is back to two items.
        gc.scores.second = 4;
        gc.start(1, b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(a.gameFinished);
        assertEquals(2, a.menuAdapter.items.size());
    }

    // Player 0's row is empty: player 1 takes what is left, pit by pit from pit 0, before the result shows.
    @Test
    public void theFinalSweepCreditsEveryPitLeftFromTheFirst() {
        start(25, 56);
        BoardState b = new BoardState();
        for (int i = 7; i < 14; i++) {
            b.pit(i).seedCount = 0;
        }
        gc.start(0, b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six simulated seconds are enough to move all 35 seeds of pits 0 to 6 into the second
        // store and leave every pit at 0.
        assertEquals("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0/35", board());
    }
}
