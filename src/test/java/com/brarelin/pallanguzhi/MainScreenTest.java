/*
 * Drives MainActivity's main screen under Robolectric: menu panels, option dialogs that start
 * games, round results, the stats file, and the quit, chat, sound, share, rate and about panels,
 * plus the back button. Helpers find the topmost showing dialog that contains a given view id,
 * click rows or buttons in it, and drain the main looper after each click so the reaction has
 * happened before the next assert. Each test starts from a cleared sign-in and a reset database
 * client. endRound forces a finished round by loading a board with one seed.
 */
package com.brarelin.pallanguzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.MenuAdapter;
import app.core.Record;
import com.google.firebase.auth.FirebaseAuth;
import control.GameController;
import database.DbClient;
import model.TextPair;
import pits.BoardState;
import res.Catalog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds, used to backdate the stored first-run time.
     */
    private static final long DAY = 86400000L;
    private MainActivity a;

    @Before
    public void reset() {
        // Sign-in and database state live for the whole process, so both are cleared before every
        // test to keep one test's user or data out of the next.
        FirebaseAuth.getInstance().f = FirebaseAuth.getInstance().user = null;
        DbClient.reset();
    }

    private MainActivity start() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The topmost showing dialog that has the view id. */
    private static Dialog shown(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so a dialog opened over another one is found first.
        // Dismissed dialogs are skipped, and null means no showing dialog has the id.
        for (int k = all.size() - 1; k >= 0; k--) {
            if (all.get(k).isShowing() && all.get(k).findViewById(id) != null) {
                return all.get(k);
            }
        }
        return null;
    }

    private static ViewGroup list(Dialog d, int id) {
        return (ViewGroup) d.findViewById(id);
    }

    /** Clicks row n of the topmost options dialog and returns it. */
    private static Dialog choose(int n) {
        Dialog d = shown(R.id.option_list);
        // A row click may dismiss d and open another dialog, so callers look up the next dialog
        // again with shown instead of reusing d.
        list(d, R.id.option_list).getChildAt(n).performClick();
        idle();
        return d;
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static List<Integer> items(MenuAdapter m) {
        List<Integer> out = new ArrayList<>();
        // Menu adapters hold Record entries; tests compare lists of their priority values, such as
        // 15 and 7 on the idle main menu.
        for (Object r : m.items) {
            out.add(((Record) r).priority);
        }
        return out;
    }

    private File statsFile() {
        return new File(a.getFilesDir(), "STATS_FILE");
    }

    /** Ends the round: the computer's last seed is collected by it, then the scores are first+1 : second. */
    private void endRound(int first, int second) {
        GameController gc = a.boardView.controller;
        BoardState b = new BoardState();
        for (int k = 0; k < 14; k++) {
            b.pit(k).seedCount = k == 9 ? 1 : 0;
        }
        gc.scores.first = first;
        gc.scores.second = second;
        // Player 0 is set to move and the pending token set to -1 before the board is loaded;
        // startTurn then runs that move, and three simulated seconds cover it and the result
        // dialog.
        gc.player = 0;
        gc.pendingToken = -1;
        a.boardView.setBoard(b);
        a.boardView.startTurn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void mainScreenShowsBoardStatusMenusAndNewGameDialog() {
        start();
        assertTrue(a.boardView.getParent() == a.findViewById(R.id.boardLayout));
        assertTrue(a.statusText == a.findViewById(R.id.statusTextView));
        // The idle screen offers two menu items and three info items, each panel shows one view
        // per item, and a four-row options dialog is already open at startup.
        assertEquals(List.of(15, 7), items(a.menuAdapter));
        assertEquals(List.of(87, 79, 47), items(a.infoAdapter));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.menu_panel)).getChildCount());
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.menu_panel_info)).getChildCount());
        assertEquals(4, list(shown(R.id.option_list), R.id.option_list).getChildCount());
        // "more" in the menu panel opens dialog 7; its items close it and start nothing
        ((ViewGroup) a.findViewById(R.id.menu_panel)).getChildAt(1).performClick();
        idle();
        Dialog more = choose(3);
        assertEquals(4, list(more, R.id.option_list).getChildCount());
        assertFalse(more.isShowing());
        assertTrue(a.gameFinished);
    }

    @Test
    public void gameDialogsStartTheChosenGame() {
        start();
        // Row 0 of the startup dialog opens a three-row dialog. Its row 2 starts game type 75 in
        // mode 5, and the menu shrinks to the single item 83 that the quit test uses.
        choose(0);
        assertEquals(3, list(shown(R.id.option_list), R.id.option_list).getChildCount());
        choose(2);
        assertEquals(5, a.gameMode);
        assertEquals(75, a.gameType);
        assertEquals(75, a.boardView.controller.gameType);
        assertFalse(a.gameFinished);
        assertEquals(List.of(83), items(a.menuAdapter));
        // Menu action 13, 15 opens an options dialog again; its row 2 now starts type 73 in mode 3
        // with the controller running.
        a.onMenuAction(13, 15);
        choose(2);
        assertEquals(3, a.gameMode);
        assertEquals(73, a.gameType);
        assertTrue(a.boardView.controller.running);
        assertEquals(List.of(83), items(a.menuAdapter));
    }

    @Test
    public void onlineDialogsNeedAPlayerIdThenOfferInviteOrJoin() {
        start();
        String id = a.playerId;
        a.playerId = null;
        int toasts = ShadowToast.shownToastCount();
        choose(1);
        Dialog online = choose(0);
        // Without a player id the online row closes its dialog, opens no other options dialog and
        // shows exactly one toast.
        assertFalse(online.isShowing());
        assertNull(shown(R.id.option_list));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        a.playerId = id;
        a.onMenuAction(13, 15);
        choose(1);
        choose(0);
        idle();
        // With the id restored, the same path ends in a two-row dialog whose row 1 opens an input
        // panel led by an EditText.
        assertEquals(2, list(shown(R.id.option_list), R.id.option_list).getChildCount());
        choose(1);
        Dialog join = shown(R.id.panel_input);
        assertTrue(list(join, R.id.panel_input).getChildAt(0) instanceof EditText);
    }

    @Test
    public void roundEndShowsResultWithBothScores() {
        start();
        a.onMenuAction(37, 85);
        endRound(30, 39);
        Dialog result = shown(R.id.option3);
        // 30 and 39 show as 31 and 39 because endRound's last seed goes to the first score; the
        // round ends but the game keeps running.
        assertEquals("31", text(result, R.id.option3));
        assertEquals("39", text(result, R.id.option4));
        assertTrue(a.boardView.controller.running);
        assertFalse(a.gameFinished);
        // The negative button only closes the result dialog.
        click(result, R.id.negative);
        assertFalse(result.isShowing());
    }

    @Test
    public void gamesAgainstTheComputerAreCountedAndShownInTheStatsPanel() throws Exception {
        start();
        a.onMenuAction(37, 53);
        endRound(30, 39);
        endRound(40, 20);
        // Computer games are counted: 31 against 39 is stored as a win and 41 against 20 as a
        // loss, so a higher second score counts as the win.
        assertEquals("{\"\":{\"wins\":1,\"losses\":1,\"total\":2}}", io.JsonFiles.readText(statsFile()));
        a.onMenuAction(25, 56);
        endRound(20, 40);
        // A two-player game leaves the total at 2, so it is not counted.
        assertEquals(2, new JSONObject(io.JsonFiles.readText(statsFile())).getJSONObject("").getInt("total"));
        a.onMenuAction(25, 23);
        // Menu action 25, 23 opens the stats panel. It shows one row for the single level in the
        // file, a total of 2, counts of 1 and 1, and 50.0 as the first percentage, since 1 of 2 is
        // 50.0.
        Dialog panel = shown(R.id.moves_list);
        assertEquals(1, list(panel, R.id.moves_list).getChildCount());
        assertEquals("2", text(panel, R.id.totalText));
        assertEquals("1", text(panel, R.id.firstCountText));
        assertEquals("50.0", text(panel, R.id.firstPercentText));
        assertEquals("1", text(panel, R.id.secondCountText));
        click(panel, R.id.negative);
        assertFalse(panel.isShowing());
    }

    @Test
    public void missingOrBadStatsFileStartsFromZeroAndKeepsOtherLevels() throws Exception {
        start();
        a.onMenuAction(25, 23);
        // A missing file and an unparsable file both give an empty panel rather than an error.
        assertEquals(0, list(shown(R.id.moves_list), R.id.moves_list).getChildCount());
        write("not json");
        a.onMenuAction(25, 23);
        assertEquals(0, list(shown(R.id.moves_list), R.id.moves_list).getChildCount());
        a.onMenuAction(37, 85);
        endRound(30, 39);
        // The first result after a bad file writes a fresh object holding a single win.
        assertEquals("{\"\":{\"wins\":1,\"losses\":0,\"total\":1}}", io.JsonFiles.readText(statsFile()));
        // Replacing the file drops that win. The next loss keeps level x with its 7 games and
        // starts the current entry again at 0 wins and 1 loss.
        write("{\"x\":{\"wins\":5,\"losses\":2,\"total\":7}}");
        endRound(40, 20);
        JSONObject json = new JSONObject(io.JsonFiles.readText(statsFile()));
        assertEquals(7, json.getJSONObject("x").getInt("total"));
        assertEquals(1, json.getJSONObject("").getInt("losses"));
        assertEquals(0, json.getJSONObject("").getInt("wins"));
    }

    private void write(String s) throws IOException {
        // Overwrites the stats file with raw text, without going through the app's own writer.
        try (FileWriter w = new FileWriter(statsFile())) {
            w.write(s);
        }
    }

    @Test
    public void quitConfirmationResignsOnlyWhenConfirmed() {
        start();
        a.onMenuAction(37, 85);
        // Menu item 83 opens a confirmation: its panel_start button closes it and the game goes
        // on, while panel_back resigns.
        a.onMenuAction(13, 83);
        Dialog ask = shown(R.id.panel_back);
        click(ask, R.id.panel_start);
        assertFalse(ask.isShowing());
        assertFalse(a.gameFinished);
        a.onMenuAction(13, 83);
        click(shown(R.id.panel_back), R.id.panel_back);
        assertTrue(a.gameFinished);
        assertTrue(a.boardView.controller.stopped);
        // After resigning, the controller is stopped, the menu returns to the idle pair, and item
        // 83 opens no further dialog.
        assertEquals(List.of(15, 7), items(a.menuAdapter));
        int dialogs = ShadowDialog.getShownDialogs().size();
        a.onMenuAction(13, 83);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void movesListShowsOnlyInOnlineGames() {
        start();
        a.onMenuAction(25, 56);
        int toasts = ShadowToast.shownToastCount();
        // In an offline game, item 13, 20 shows a toast instead of the chat dialog.
        a.onMenuAction(13, 20);
        assertNull(shown(R.id.chat_send));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Setting onlineGame and adding one move by hand is enough for the dialog to list that
        // pair, with its second text shown in secondText.
        a.onlineGame = true;
        a.moves.add(new TextPair("me", "hello"));
        a.onMenuAction(13, 20);
        Dialog chat = shown(R.id.chat_send);
        assertEquals(1, list(chat, R.id.moves_list).getChildCount());
        assertEquals("hello", text(chat, R.id.secondText));
        click(chat, R.id.negative);
        assertFalse(chat.isShowing());
    }

    @Test
    public void soundButtonMutesAndSwitchesItsIcon() {
        start();
        ImageButton sound = (ImageButton) ((ViewGroup) a.findViewById(R.id.menu_panel_info)).getChildAt(0);
        // The first info button toggles sound; the resource id of its drawable tells the on icon
        // from the muted one.
        int on = shadowOf(sound.getDrawable()).getCreatedFromResId();
        a.playSound(1);
        // Robolectric's SoundPool shadow records which raw resources were played. Sound 1 is
        // checked as tap, and while muted, sound 2 must not play move.
        assertTrue(shadowOf(a.soundPlayer.pool).wasResourcePlayed(R.raw.tap));
        sound.performClick();
        idle();
        assertTrue(a.soundPlayer.muted);
        // The button is looked up again after each click, so the icon checked belongs to the view
        // the panel holds now.
        sound = (ImageButton) ((ViewGroup) a.findViewById(R.id.menu_panel_info)).getChildAt(0);
        assertTrue(on != shadowOf(sound.getDrawable()).getCreatedFromResId());
        a.playSound(2);
        assertFalse(shadowOf(a.soundPlayer.pool).wasResourcePlayed(R.raw.move));
        sound.performClick();
        idle();
        assertFalse(a.soundPlayer.muted);
        sound = (ImageButton) ((ViewGroup) a.findViewById(R.id.menu_panel_info)).getChildAt(0);
        assertEquals(on, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareStartsASendChooser() {
        start();
        ((ViewGroup) a.findViewById(R.id.menu_panel_info)).getChildAt(2).performClick();
        idle();
        // The third info button starts a chooser wrapping a SEND intent whose text ends with a
        // question mark and the package name.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?" + a.getPackageName()));
    }

    @Test
    public void ratePromptAfterElevenLaunchesOpensTheStoreLinkWhenReviewFails() {
        // Ten earlier launches and a first run four days ago make this the eleventh launch, which
        // gets the prompt; showing it resets the count to 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", 0).edit()
                .putInt("RUN_COUNT", 10).putLong("FIRST_RUN_TIME", System.currentTimeMillis() - 4 * DAY).commit();
        start();
        assertEquals(0, a.prefs.getInt("RUN_COUNT", -1));
        Dialog prompt = ratePrompt();
        click(prompt, R.id.panel_back);
        // Review fails in this environment, so the prompt's panel_back button falls back to a VIEW
        // intent for the store link and sets RATED.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("?" + a.getPackageName(), view.getDataString());
        assertTrue(a.prefs.getBoolean("RATED", false));
    }

    private static Dialog ratePrompt() {
        // The rate prompt is recognised by its body text from Catalog 13, since the version prompt
        // uses the same panel_prompt view.
        String body = new Catalog(13).toString();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.panel_prompt) != null && body.equals(text(d, R.id.panel_prompt))) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void ratePromptNeedsMoreThanTenLaunchesAndThreeDaysUnlessRated() {
        long now = System.currentTimeMillis();
        // Each case gives the run count, days since first run and rated flag. 9 with 4 days is
        // only the tenth launch, 10 with 2 days is too early, and 10 with 4 days is skipped
        // because rated. An unrated launch adds one to the count, while a rated one leaves it at
        // 10.
        int[][] cases = {{9, 4, 0}, {10, 2, 0}, {10, 4, 1}};
        for (int[] c : cases) {
            RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", 0).edit().clear()
                    .putInt("RUN_COUNT", c[0]).putLong("FIRST_RUN_TIME", now - c[1] * DAY).putBoolean("RATED", c[2] == 1).commit();
            start();
            assertNull(ratePrompt());
            assertEquals(c[2] == 1 ? 10 : c[0] + 1, a.prefs.getInt("RUN_COUNT", -1));
        }
    }

    @Test
    public void storePageOpensOnlyWhenSomethingCanShowIt() {
        start();
        // With nothing able to handle the store intent, action 25, 43 starts nothing and leaves
        // RATED false.
        a.onMenuAction(25, 43);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.prefs.getBoolean("RATED", false));
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse(new Catalog(11).toString() + MainActivity.getPackageQuery() + a.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        // Registering a resolver for exactly this store URI lets the same action start it and set
        // RATED.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(store, info);
        a.onMenuAction(25, 43);
        assertEquals(store.getData(), shadowOf(a).getNextStartedActivity().getData());
        assertTrue(a.prefs.getBoolean("RATED", false));
    }

    @Test
    public void aboutPanelCopiesThePlayerId() {
        start();
        // Item 78 shows the player id in the about panel; once the panel is closed, the clipboard
        // holds that id.
        a.handleMenuItem(78);
        Dialog about = shown(R.id.option4);
        assertEquals(a.playerId, text(about, R.id.option4));
        click(about, R.id.negative);
        assertFalse(about.isShowing());
        ClipboardManager clip = (ClipboardManager) a.getSystemService("clipboard");
        assertEquals(a.playerId, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backAsksToQuitDuringAGameAndWarnsOnceOnAnIdleBoard() {
        start();
        a.onMenuAction(37, 85);
        // During a game, back opens the same quit confirmation as menu item 83.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog ask = shown(R.id.panel_back);
        assertNotNull(ask);
        click(ask, R.id.panel_back);
        assertTrue(a.gameFinished);
        int toasts = ShadowToast.shownToastCount();
        // On an idle board, the first back press only sets exitPending and shows a toast without
        // finishing the activity; the flag clears within 2.1 simulated seconds.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.exitPending);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(a.exitPending);
    }
}
