/*
 * Runs two MainActivity instances in one process as two phones sharing the in-memory DbClient,
 * which is reset before each test, and checks online play end to end. Tests cover claiming a
 * numeric player id at sign-in, the version prompt, joining by invite code, random matchmaking,
 * chat, and saving results to player stats. db reads raw stored values to check what each step
 * wrote, and the main looper is drained after each action so database callbacks have been
 * delivered.
 */
package com.brarelin.pallanguzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import app.core.BoolState;
import com.google.firebase.auth.FirebaseAuth;
import database.DbClient;
import database.DbNode;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import model.TextPair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import profiles.AccountData;
import stats.PlayerStats;
import support.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Before
    public void reset() {
        DbClient.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object db(String path) {
        DbNode n = DbClient.getInstance().getReference(path);
        // Reads the value stored at the node's path straight from its repo, without a listener, so
        // asserts see exactly what was written.
        return n.repo.get(n.path);
    }

    // A phone of its own: the process-wide sign-in forgets the last user first.
    private static MainActivity start() {
        FirebaseAuth.getInstance().f = FirebaseAuth.getInstance().user = null;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return a;
    }

    // b types the code into the join panel (dialog 62 item 67) and presses its join button.
    private static void join(MainActivity b, String code) {
        b.onMenuAction(62, 67);
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) panel.findViewById(R.id.panel_input)).getChildAt(0)).setText(code);
        panel.findViewById(R.id.panel_back).performClick();
        idle();
    }

    private static MainActivity[] pairByCode() {
        MainActivity a = start(), b = start();
        // Item 62, 98 makes a post its invite, which waits under invites/<id> until b joins with
        // that id written after a hash and a space.
        a.onMenuAction(62, 98);
        idle();
        assertEquals("waiting", db("invites/" + a.playerId));
        join(b, "# " + a.playerId);
        return new MainActivity[] {a, b};
    }

    private static String title(Object stats) {
        return ((PlayerStats) stats).title;
    }

    @Test
    public void signInClaimsAFreeNumericIdOnceAndOpensOnlinePlay() {
        // Filling ids 10000 to 10999 forces sign-in past them, so the claimed id must be five
        // digits and at least 11000.
        for (int code = 10000; code < 11000; code++) {
            DbClient.getInstance().getReference("" + code).write("someone");
        }
        MainActivity a = start();
        String uid = ((AccountData) a.auth.user).profile.uid;
        assertTrue(a.playerId, a.playerId.matches("\\d{5}") && Integer.parseInt(a.playerId) >= 11000);
        // The claim is stored both ways: users/<uid> gives the id, and the id's node gives the
        // uid.
        assertEquals(a.playerId, db("users/" + uid));
        assertEquals(uid, db(a.playerId));
        // The player's own stats entry is titled with the id and is the same object as
        // records.turn.
        assertEquals(a.playerId, title(a.matchmaker.stats.first));
        assertSame(a.matchmaker.stats.first, a.matchmaker.records.turn);

        // the same user again: users/<uid> gives the claimed id back; online play opens without the "no id" toast
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        assertEquals(a.playerId, again.playerId);
        again.onMenuAction(29, 8);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(8, again.pendingAction);
    }

    @Test
    public void versionPromptShowsOnceAfterSignIn() {
        MainActivity a = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.panel_prompt));
        // The version prompt shows at startup with a grid size of 43; a later write to version
        // opens no further dialog.
        assertEquals(43, a.panelManager.content.gridSize);
        int shown = ShadowDialog.getShownDialogs().size();
        DbClient.getInstance().getReference("version").write("2.0");
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void createAndJoinByCodeStartTheRoomThenItsFirstValueEndsBothGames() {
        MainActivity[] p = pairByCode();
        MainActivity a = p[0], b = p[1];
        String room = a.playerId + "-" + b.playerId;
        // Joining replaces the waiting marker with the room id a-b. a is side 1 and b side 2, and
        // each phone's second stats entry is titled with the other's id.
        assertEquals(room, db("invites/" + a.playerId));
        assertEquals(1, a.session.side);
        assertEquals(2, b.session.side);
        assertEquals(room, a.session.roomId);
        assertEquals(room, b.session.roomId);
        assertEquals(99, b.boardView.controller.gameType);
        assertEquals(b.playerId, title(a.matchmaker.stats.second));
        assertEquals(a.playerId, title(b.matchmaker.stats.second));
        // the hidden prefixes are "": the start message takes the opponent-left branch on both phones
        for (MainActivity m : p) {
            assertTrue(m.gameFinished);
            assertNull(m.roomId);
        }
        // Once both games have ended, nothing is stored under the room id.
        assertNull(db(room));

        // A code with no waiting invite leaves b with a tagged dialog fragment and matchPending
        // still set.
        join(b, "99999");
        assertNotNull(b.getSupportFragmentManager().findFragmentByTag(AppConstants.DIALOG_TAG));
        assertTrue(b.matchPending);
    }

    @Test
    public void randomSearchPairsTwoPhonesAgainAndAgain() throws InterruptedException {
        MainActivity a = start(), b = start();
        String room = a.playerId + "-" + b.playerId;
        for (int round = 0; round < 2; round++) {
            // Both phones' last action time and room id are zeroed each round, so the second
            // search starts from the same fields as the first.
            a.lastActionTime = b.lastActionTime = 0;
            a.session.roomId = b.session.roomId = null;
            a.handleMenuItem(70);
            // a must be in the queue before b searches, so b is the one that finds a waiting
            // entry.
            await(() -> db("queue") != null);
            b.handleMenuItem(70);
            await(() -> a.matchmaker.matched);
            assertTrue(b.matchmaker.matched);
            // Random matching gives the sides the other way round from a code join, with a on 2
            // and b on 1, yet the room is still named a-b and the queue ends empty.
            assertEquals(2, a.session.side);
            assertEquals(1, b.session.side);
            assertEquals(room, a.session.roomId);
            assertEquals(room, b.session.roomId);
            assertEquals(room, db(a.playerId));
            assertNull(db("queue"));
        }
        assertEquals(a.playerId, title(b.matchmaker.stats.second));
    }

    // The matchmaker's timer posts from its own thread: give it real time.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 steps of 10 ms real sleep, about five seconds, each followed by draining the
        // main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void chatLineReachesBothPhonesAsTheSenderSide() {
        MainActivity a = start(), b = start();
        a.onMenuAction(62, 98);
        idle();
        b.matchPending = true;
        b.inviteLauncher.launch(a.playerId, false);
        // b launches the invite directly with matchPending set. Running just one main-looper task
        // leaves b's game unfinished, so the chat dialog can be opened.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(b.gameFinished);
        b.onMenuAction(13, 20);
        Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("hello");
        chat.findViewById(R.id.chat_send).performClick();
        // text and side go under the same hidden key "": the pushed entry holds the side alone
        Map<?, ?> room = (Map<?, ?>) db(a.playerId + "-" + b.playerId);
        assertEquals(1, room.size());
        assertEquals(Map.of("", 2L), room.values().iterator().next());
        idle();
        // Both phones receive the entry, and each records 2, b's side, as the pair's second value.
        assertEquals("2", ((TextPair) a.moves.get(0)).second);
        assertEquals("2", ((TextPair) b.moves.get(0)).second);
    }

    @Test
    public void finishedOnlineGameSavesTheResultToThePlayerStats() throws Exception {
        MainActivity a = pairByCode()[0];
        // Setting endState to true and sending the end message finishes a's game; 60 simulated
        // seconds let the result be saved.
        a.boardView.endState = new BoolState(true);
        a.boardView.endHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        JSONObject saved = new JSONObject((String) db("stats/" + a.playerId));
        PlayerStats own = (PlayerStats) a.matchmaker.records.turn;
        assertEquals(a.playerId, saved.getString("title"));
        // Exactly one of wins and losses is counted, and the saved points are four per win.
        assertEquals(1, own.wins + own.losses);
        assertEquals(own.wins, saved.getLong("wins"));
        assertEquals(own.losses, saved.getLong("losses"));
        assertEquals(own.wins * 4, saved.getLong("points"));
    }
}
