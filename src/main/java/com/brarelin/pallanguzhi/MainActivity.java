/*
 * Hosts a board game and everything around it: layout, menus, the board view, banner and
 * interstitial ads, the consent check, analytics, sign-in and online matches kept in step through
 * SyncChannel listeners. Menu taps arrive in onMenuAction, which dispatches to showMenuDialog,
 * handleMenuItem, runPendingAction or setGameMode. setGameMode resets the shared game state and
 * starts the controller, and resetBoard stops it again. When an interstitial is loaded, the chosen
 * action is parked in pendingAction, and gameMode or gameType where needed, before the ad is
 * shown. startNewGame opens the room, session and match channels for an online game, and onDestroy
 * releases them together with the banner, matchmaker timer and sound pool.
 */
package com.brarelin.pallanguzhi;

import adapters.MenuAdapter;

import ads.FullScreenAd;

import adsupport.AdDefaults;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ui.SoundPlayer;

import callbacks.ConsentListener;
import callbacks.TaskListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzftg;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import compat.Launcher;

import consent.ConsentErrorListener;
import consent.ConsentParams;

import contracts.BoardListener;
import contracts.GameHost;
import contracts.GameListener;
import contracts.MenuListener;
import contracts.ScoreListener;
import contracts.SoundHost;

import database.DbClient;
import database.DbNode;
import database.DbPath;
import database.DbRepo;
import database.QueryOptions;
import database.QueryTarget;
import database.ValueRegistration;

import dialogs.DialogSpec;
import dialogs.MessageFragment;
import dialogs.PrefKeys;
import dialogs.DialogController;

import pits.BoardState;

import game.BoardView;
import game.GameDialog;

import app.ads.AdInitTask;
import app.ads.AdLayoutListener;
import app.ads.AdLoadCallback;
import app.ads.ExitFlow;
import app.ads.DispatchRunnable;
import app.ads.SettingsChangeListener;
import app.ads.FirstRunListener;
import app.ads.TimedTask;

import items.ItemList;
import items.MenuItem;
import items.ScoreEntry;
import items.StatRow;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import messages.MessageSink;

import model.Holder;
import model.Payload;
import model.Position;

import control.GameController;
import online.Matchmaker;
import online.MatchmakerCallback;
import online.MatchmakerTask;
import online.MovesPanel;
import online.OnlineSession;

import app.game.SignInFlow;
import panels.PanelManager;
import app.game.ResultPanel;
import app.game.SetupPanel;

import playcore.PlayCoreLogger;
import playcore.ReviewClient;
import playcore.ReviewErrors;
import playcore.ReviewException;
import playcore.ReviewRequest;
import playcore.ServiceConnector;

import res.Catalog;
import res.ResIds;

import stats.PlayerStats;

import strings.TextBuilder;

import support.AppConstants;
import support.ReviewHandle;

import sync.SyncChannel;

import text.Strings;
import util.TextUtil;

import util.Carrier;

import v1.AdRequestData;
import v1.BannerAdView;
import v1.BannerBase;
import v1.BannerSize;

/**
 * The activity implements the board, game, score, sound, menu and host callbacks itself, so the
 * board view, dialogs and panels built here are handed this activity as their listener.
 */
public class MainActivity extends AppCompatActivity implements BoardListener, GameListener, ScoreListener, SoundHost, MenuListener, GameHost {
    public BoardView boardView;
    public boolean exitPending;
    public FirebaseAuth auth;
    public String playerId;
    /**
     * True while an online match is running. startNewGame sets it, and the offline paths in
     * onMenuAction clear it. setGameMode swaps the starting side only while it is false.
     */
    public boolean onlineGame;
    /**
     * Move list for the current game, emptied by every setGameMode call and handed to MovesPanel
     * when the moves panel is opened.
     */
    public ArrayList moves;
    /**
     * Listener on the current online room. Before the room is replaced its node is overwritten
     * with null, and onDestroy removes its registration instead of closing it.
     */
    public SyncChannel roomChannel;
    /**
     * Wall-clock milliseconds of the last game action. startNewGame compares it with the current
     * time to ignore match tokens that arrive within ten seconds of it.
     */
    public long lastActionTime;
    public SoundPlayer soundPlayer;
    /**
     * Set by resetBoard and cleared by setGameMode. While it is true, the moves item (20) and the
     * confirm item (83) are ignored.
     */
    public boolean gameFinished;
    /**
     * Type and mode passed to the last setGameMode call. resetBoard and runPendingAction reuse
     * them to start the same kind of game again.
     */
    public int gameType;
    public int gameMode;
    public SyncChannel matchChannel;
    public OnlineSession session;
    public SharedPreferences prefs;
    /**
     * Set when a search or invite is started. startNewGame only accepts a token while it is set
     * and clears it once the match is set up.
     */
    public boolean matchPending;
    public Handler handler;
    public Launcher inviteLauncher;
    public SyncChannel statusChannel;
    public FirebaseAnalytics analytics;
    public FullScreenAd interstitialAd;
    /**
     * Menu item parked until runPendingAction handles it, either at once or after an interstitial.
     * The values 5, 8 and 80 have their own branches there.
     */
    public int pendingAction;
    /**
     * Consent state from the consent SDK. Every interstitial load in this class is guarded by its
     * canRequestAds result.
     */
    public zzj consentInformation;
    public MenuAdapter menuAdapter;
    /**
     * Asks resetBoard, and runPendingAction case 5, to restart the game instead of only stopping
     * it. handleCopyAction sets it when session.state is 14.
     */
    public boolean restartPending;
    public Catalog catalog;
    public MessageSink messages;
    public PanelManager panelManager;
    public Matchmaker matchmaker;
    public LinearLayout boardLayout;
    public TextView statusText;
    public SecureRandom random;
    public String roomId;
    /**
     * Adapter for the side panel holding the sound, review and share items that updateMenuItems
     * rebuilds.
     */
    public MenuAdapter infoAdapter;
    public FrameLayout bannerContainer;
    public BannerAdView bannerView;
    /**
     * Blocks a second interstitial request while one is outstanding. This class sets it but never
     * clears it.
     */
    public boolean interstitialLoading;
    /**
     * getAndSet lets only the first caller that finds ads allowed start the ad initialisation
     * thread.
     */
    public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    public final AtomicBoolean consentChecked = new AtomicBoolean(false);

    /**
     * Store and share links are built as base + this query + getPackageName(), so the query ends
     * right where the package name is appended.
     */
    public static String getPackageQuery() {
        byte[] bs = {};
        return "?".concat(TextUtil.decode(new String(bs)));
    }

    /**
     * Joins a score entry's name and score with a decoded separator. showResult uses it to fill
     * the two result lines.
     */
    public static String formatEntry(ScoreEntry entry) {
        String name = entry.name;
        byte[] bs = {};
        return name + TextUtil.decode(new String(bs)) + String.valueOf(entry.score);
    }

    /**
     * The opponent's move arrives as text holding a pit index. Input that doesn't parse after
     * trimming is dropped without any effect. A parsed move is passed to the board and refreshes
     * lastActionTime, which is also what startNewGame's ten second guard measures.
     */
    public static void applyOpponentMove(MainActivity activity, boolean remote, String text) {
        String trimmed = text.trim();
        try {
            int move = Integer.parseInt(trimmed);
            activity.boardView.onPitChosen(move);
            activity.updateLastActionTime();
        } catch (NumberFormatException e) {}
    }

    /**
     * Removes the fragment added by showFragment under the same tag. commitInternal(true) is the
     * state-loss-allowing commit, so this also runs after the fragment manager has saved its
     * state, and with no such fragment nothing happens.
     */
    public final void removeFragmentByTag() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TextUtil.decode(AppConstants.DIALOG_TAG));
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.remove(fragment);
            transaction.commitInternal(true);
        }
    }

    /**
     * Stops the running game. During onCreate this runs before boardView exists, so it only marks
     * the game finished.
     */
    public final void resetBoard() {
        if (onlineGame) {
            // An online reset counts as an action, which keeps startNewGame's ten second guard
            // from accepting a token right after it.
            updateLastActionTime();
        }
        BoardView board = boardView;
        if (board != null) {
            GameController controller = board.controller;
            // The controller is flagged stopped and not running, and the board's animation, lock
            // and pending turns are cleared, so no queued move can act on the board after the
            // reset.
            controller.stopped = true;
            controller.running = false;
            board.animating = false;
            board.locked = false;
            model.BoardModel game = board.game;
            game.turn = null;
            game.pendingTurn = null;
            board.idle = true;
            board.invalidate();
            MessageSink boardMessages = board.messages;
            byte[] bs = {};
            String encoded = new String(bs);
            String status = boardMessages == null ? TextUtil.decode(encoded) : TextUtil.decode(encoded);
            // board.host is the activity passed when the BoardView was built in onCreate, so these
            // writes reach this same activity.
            MainActivity activity = (MainActivity) board.host;
            activity.statusText.setText(status);
            activity.gameFinished = true;
            // A pending restart is consumed once. In mode 5, a loaded interstitial is shown and
            // the method returns without starting a game. Otherwise an interstitial load may be
            // started and the same mode and type begin again through setGameMode, which for any
            // other mode happens straight away.
            if (activity.restartPending) {
                activity.restartPending = false;
                if (activity.gameMode == 5) {
                    FullScreenAd ad = activity.interstitialAd;
                    if (ad != null) {
                        ad.show(activity);
                        return;
                    }
                    if (activity.consentInformation.canRequestAds()) {
                        activity.loadInterstitial();
                    }
                }
                activity.setGameMode(activity.gameMode, activity.gameType);
            }
        } else {
            gameFinished = true;
        }
    }

    public final void loadInterstitial() {
        // Loads only when no request is outstanding and no ad is held. The result goes to
        // AdLoadCallback, which holds this activity.
        if (!interstitialLoading && interstitialAd == null) {
            interstitialLoading = true;
            ItemList builder = new ItemList(19);
            AdRequestData request = new AdRequestData(builder);
            FullScreenAd.load(this, TextUtil.decode(new Catalog(15).toString()), request, new AdLoadCallback(this));
        }
    }

    /**
     * Builds a new banner sized from the screen and loads it into bannerContainer, replacing
     * anything the container held before.
     */
    public final void loadBanner() {
        (this.bannerView = new BannerAdView(this)).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.bannerView.setAdUnitId(TextUtil.decode(new Catalog(12).toString()));
        BannerBase banner = this.bannerView;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // Width in dp: from the current window bounds on API 30 and later, otherwise from the
        // display width. For example 1080 px at density 3.0 gives 360.
        int adWidth = (int) ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                : widthPixels) / displayMetrics.density);
        BannerSize standardSize = BannerSize.STANDARD;
        zzftg adClient = AdDefaults.CLIENT;
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        Configuration configuration;
        int screenHeightDp;
        // In landscape heightPixels is the shorter side and in portrait widthPixels is, so this
        // value is the screen's short side in dp. It is -1 when resources, metrics or
        // configuration are missing.
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            screenHeightDp = Math.round((Configuration.ORIENTATION_LANDSCAPE == configuration.orientation ? screenMetrics.heightPixels
                    : screenMetrics.widthPixels) / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        BannerSize size;
        if (screenHeightDp == -1) {
            size = BannerSize.INVALID;
        } else {
            // The cap is 15% of the short side, never above 90. For example a 360 dp short side
            // gives round(54.0) = 54.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            float ratio;
            float baseHeight;
            int height;
            // Height follows the width band: wider than 655 scales 90 from 728, 633 to 655 uses
            // 81, 527 to 632 scales 60 from 468, 433 to 526 uses 68, and anything smaller scales
            // 50 from 320. For example width 360 gives round(360 / 320 × 50) = 56.
            if (adWidth > 655) {
                ratio = adWidth / 728.0F;
                baseHeight = 90.0F;
                height = Math.round(ratio * baseHeight);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                ratio = adWidth / 468.0F;
                baseHeight = 60.0F;
                height = Math.round(ratio * baseHeight);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                ratio = adWidth / 320.0F;
                baseHeight = 50.0F;
                height = Math.round(ratio * baseHeight);
            }
            // The max is applied last, so 50 is the floor even when the cap is smaller. With the
            // numbers above, min(56, 54) = 54 and the banner is 360 × 54.
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            size = new BannerSize(adWidth, adHeight);
        }
        size.adaptive = true;
        banner.setAdSize(size);
        // The container is emptied first, so the new banner is its only child when it is added.
        bannerContainer.removeAllViews();
        bannerContainer.addView(this.bannerView);
        ItemList builder = new ItemList(19);
        AdRequestData request = new AdRequestData(builder);
        this.bannerView.loadAd(request);
    }

    /**
     * Sends one analytics event whose single string parameter is the name plus a suffix chosen by
     * the success flag.
     */
    public final void logEvent(String name, boolean success) {
        Bundle bundle = new Bundle();
        String key = Strings.decodeBytes(new byte[]{});
        String suffix;
        if (success) {
            byte[] bs = {};
            suffix = new String(bs);
        } else {
            byte[] bs = {};
            suffix = new String(bs);
        }
        bundle.putString(key, name.concat(TextUtil.decode(suffix)));
        FirebaseAnalytics firebaseAnalytics = analytics;
        String event = Strings.decodeBytes(new byte[]{});
        firebaseAnalytics.a.zza(event, bundle);
    }

    /**
     * Starts an online game from a match token. An empty token does nothing.
     */
    public final void startNewGame(int side, String roomName, String token) {
        removeFragmentByTag();
        if (!TextUtil.isEmpty(token)) {
            // Integer seconds since the last action: an action 9,999 ms ago gives 9 and the token
            // is ignored, while 10,000 ms gives 10 and it is accepted. Tokens are also ignored
            // unless a search or invite set matchPending.
            if ((new Date().getTime() - lastActionTime) / 1000L < 10L) {
                return;
            }
            if (!matchPending) {
                return;
            }
            onlineGame = gameType == 99;
            populateMenu(99);
            // The old room node is overwritten with null and its listener closed, and the old
            // roomId node is cleared too, before roomId is replaced. Otherwise the old room would
            // stay in the database and keep calling back into this activity.
            SyncChannel channel = roomChannel;
            if (channel != null) {
                ((DbNode) channel.reference).write(null);
                channel.close();
            }
            if (!TextUtil.isEmpty(this.roomId)) {
                DbClient.getInstance().getReference(this.roomId).write(null);
            }
            byte[] bs = {};
            this.roomId = TextUtil.decode(new String(bs)) + roomName;
            FirstRunListener roomCallback = new FirstRunListener(this);
            String currentRoom = this.roomId;
            byte[] bs1 = {};
            String roomPath = currentRoom + TextUtil.decode(new String(bs1));
            roomChannel = new SyncChannel(roomCallback, 60, roomPath);
            // Clearing matchPending makes the token the only one accepted. A later token is
            // ignored until a new search or invite sets it again.
            matchPending = false;
            gameFinished = false;
            restartPending = false;
            OnlineSession onlineSession = session;
            onlineSession.roomId = this.roomId;
            // Both side and starting turn take the given side. setGameMode below leaves the turn
            // as it is because onlineGame is true by then.
            onlineSession.side = side;
            onlineSession.turn = side;
            // Each channel is closed before being replaced, so a listener on the old room can't
            // deliver into the new session.
            SyncChannel previous = onlineSession.channel;
            if (previous != null) {
                previous.close();
            }
            Carrier carrier = new Carrier(onlineSession, 26);
            String sessionRoom = onlineSession.roomId;
            byte[] bs2 = {};
            String sessionPath = sessionRoom + TextUtil.decode(new String(bs2));
            (onlineSession.channel = new SyncChannel(carrier, sessionPath)).send("");
            String matchRoom = this.roomId;
            byte[] bs3 = {};
            String matchPath = matchRoom + TextUtil.decode(new String(bs3));
            SyncChannel oldMatch = matchChannel;
            if (oldMatch != null) {
                oldMatch.close();
            }
            SettingsChangeListener matchCallback = new SettingsChangeListener(this, 0);
            SyncChannel newMatch = matchChannel = new SyncChannel(matchCallback, matchPath);
            // Only side 1 posts an opening message on the new match channel.
            if (session.side == 1) {
                byte[] bs4 = {};
                newMatch.send(TextUtil.decode(new String(bs4)));
            }
            updateLastActionTime();
            onlineGame = true;
            // onlineGame is set before setGameMode so the turn isn't swapped. Mode 3 with type 99
            // gives the online titles and lets side 1 start automatically.
            setGameMode(3, 99);
            byte[] bs4 = {};
            String eventName = new String(bs4);
            logEvent(TextUtil.decode(eventName), true);
        }
    }

    /**
     * Handles the action a panel reports back. Action 84 copies playerId to the clipboard and
     * shows a toast.
     */
    public final void handleCopyAction(int action) {
        if (action != 36) {
            if (action == 84) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(Strings.decodeBytes(new byte[]{}), playerId));
                byte[] bs = {};
                String message = new String(bs);
                showToast(TextUtil.decode(message));
            }
        } else {
            // Action 36 comes from showConfirm, and session.state picks the meaning. With 14,
            // restartPending is set so resetBoard starts the same game again. With 71, the value
            // set just before the confirm for item 83, the game is stopped, an online opponent is
            // told on the match channel and the start menu returns. Any other state is ignored.
            int state = session.state;
            if (state != 14) {
                if (state == 71) {
                    resetBoard();
                    if (onlineGame) {
                        SyncChannel channel = matchChannel;
                        byte[] bs = {};
                        channel.send(TextUtil.decode(new String(bs)));
                    }
                    populateMenu(25);
                }
            } else {
                restartPending = true;
                resetBoard();
            }
        }
    }

    /**
     * Sound 1, 2 or 3 plays the matching clip at full volume once. Other values and the muted
     * state play nothing.
     */
    public final void playSound(int sound) {
        SoundPlayer player = this.soundPlayer;
        if (!player.muted) {
            try {
                if (sound == 1) {
                    player.pool.play(player.tapSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                } else if (sound == 2) {
                    player.pool.play(player.moveSound, 1.0f, 1.0f, 0, 0, 1.0f);
                } else if (sound == 3) {
                    player.pool.play(player.alertSound, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    // Starts the Play in-app review flow.
    public final void requestReview() {
        // The review client uses the application context when there is one, falling back to the
        // activity.
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        Object[] args = new Object[1];
        ReviewClient client = new ReviewClient(context);
        ReviewHandle handle = new ReviewHandle(client);
        ReviewClient reviewClient = (ReviewClient) handle.target;
        PlayCoreLogger logger = ReviewClient.LOGGER;
        args[0] = reviewClient.packageName;
        logger.info("requestInAppReview (%s)", args);
        Task task;
        // With no service connector, the result is a task that has already failed with error code
        // -1. The error name and anchor are added only when the error tables hold key -1,
        // otherwise the text after the colon is empty.
        if (reviewClient.connector == null) {
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer code = -1;
            HashMap errorNames = ReviewErrors.NAMES;
            Integer errorKey = -1;
            String message = String.format(locale, "Review Error(%d): %s", code,
                    !errorNames.containsKey(errorKey) ? ""
                    : Strings.concat((String) errorNames.get(errorKey),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ReviewErrors.ANCHORS.get(errorKey), ")"));
            Status status = new Status(-1, message, null, null);
            task = Tasks.forException(new ReviewException(status));
        } else {
            // The completion source is added to the connector's pending list under its lock, and
            // its completion listener is registered under that lock too.
            TaskCompletionSource source = new TaskCompletionSource<>();
            ServiceConnector connector = reviewClient.connector;
            ReviewRequest request = new ReviewRequest(reviewClient, source, source, 0);
            synchronized (connector.lock) {
                connector.pending.add(source);
                source.getTask().addOnCompleteListener(new ReviewHandle(connector, source, 3, false));
            }
            synchronized (connector.lock) {
                // bindCount counts requests. A value above zero before the increment only causes a
                // debug log that the service is already connected.
                if (connector.bindCount.getAndIncrement() > 0) {
                    PlayCoreLogger connectorLogger = connector.logger;
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs));
                    }
                }
            }
            ReviewRequest postedRequest = new ReviewRequest(connector, source, request, 1);
            // The request runs on the connector's handler, and the task completes through the
            // completion source.
            connector.getHandler().post(postedRequest);
            task = source.getTask();
        }
        // Success and failure of either task go to TaskListener, which gets this activity and the
        // review handle.
        task.addOnCompleteListener(new TaskListener(2, this, handle));
    }

    /**
     * Hands the payload and its title to DispatchRunnable through runOnUiThread. Callers on
     * background threads can use it, and on the UI thread the runnable runs at once.
     */
    public final void updateUi(Payload payload) {
        String title = (String) payload.title;
        runOnUiThread(new DispatchRunnable(this, payload, title, 0));
    }

    /**
     * Stores the action code and layout resource in the panel manager. The action is what the
     * panel later reports back.
     */
    public final void configurePanel(int action, int layout) {
        panelManager.configure(messages, action, layout);
    }

    public final void updateLastActionTime() {
        lastActionTime = new Date().getTime();
    }

    /**
     * Rebuilds the main menu from an emptied list. Menu 25 gives items 15 and 7, menu 99 gives 83,
     * 20 and 35, and menus 5 and 73 give only 83. Any other value leaves the menu empty. These
     * item ids are the ones onMenuAction handles under group 13.
     */
    public final void populateMenu(int menu) {
        MenuAdapter adapter = this.menuAdapter;
        adapter.items = new ArrayList<>();
        adapter.mObservable.notifyChanged();
        if (menu != 5) {
            MenuAdapter target;
            MenuItem entry;
            if (menu == 25) {
                MenuAdapter first = this.menuAdapter;
                int firstIcon = Catalog.lookup(10);
                first.add(new MenuItem(firstIcon, 15));
                target = this.menuAdapter;
                int secondIcon = Catalog.lookup(9);
                entry = new MenuItem(secondIcon, 7);
                target.add(entry);
                return;
            }
            if (menu != 73) {
                if (menu != 99) {
                    return;
                }
                MenuAdapter first = this.menuAdapter;
                int firstIcon = Catalog.lookup(5);
                first.add(new MenuItem(firstIcon, 83));
                MenuAdapter second = this.menuAdapter;
                int secondIcon = Catalog.lookup(3);
                second.add(new MenuItem(secondIcon, 20));
                target = this.menuAdapter;
                int thirdIcon = Catalog.lookup(7);
                entry = new MenuItem(thirdIcon, 35);
                target.add(entry);
                return;
            }
        }
        MenuAdapter target = this.menuAdapter;
        int icon = Catalog.lookup(5);
        target.add(new MenuItem(icon, 83));
    }

    public final void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(TextUtil.decode(new Catalog(11).toString()) + getPackageQuery() + getPackageName()));
        // The link is opened only when an activity can resolve it. Only then is RATED saved, which
        // stops onCreate from counting launches for the review prompt.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            prefs.edit().putBoolean(TextUtil.decode(PrefKeys.RATED), true).apply();
        }
    }

    /**
     * Opens the screen for a menu item: 10 the setup dialog, 60 the move list, 65 the rating
     * panel, 70 a match search, 74 and 78 info panels, 83 a confirmation and 93 the player's own
     * stats. Any other value does nothing.
     */
    public final void handleMenuItem(int item) {
        if (item != 10) {
            Payload payload;
            if (item != 60) {
                if (item == 65) {
                    configurePanel(61, ResIds.get(41));
                    PanelManager manager = this.panelManager;
                    MessageSink sink = this.messages;
                    String title = Strings.decodeWith(new byte[]{}, sink);
                    String encoded = new Catalog(13).toString();
                    String body = TextUtil.decode(encoded);
                    byte[] bs = {};
                    String positive = new String(bs);
                    byte[] bs1 = {};
                    manager.show(this, title, body, positive, new String(bs1));
                    return;
                }
                if (item == 70) {
                    MessageSink sink = this.messages;
                    String title = Strings.decodeWith(new byte[]{}, sink);
                    String encoded = new TextBuilder(12).toString();
                    // The search starts only if the waiting fragment could be shown. With a saved
                    // fragment state, or with no matchmaker, no search runs.
                    if (showFragment(title, TextUtil.decode(encoded))) {
                        Matchmaker finder = this.matchmaker;
                        if (finder != null) {
                            matchPending = true;
                            DbNode root = finder.database.getRoot();
                            byte[] bs = {};
                            // A fresh push key identifies this search, and the matched and
                            // cancelled flags are reset so a previous search's result doesn't
                            // carry over.
                            finder.matchKey = root.child(TextUtil.decode(new String(bs))).push().getKey();
                            finder.matched = false;
                            finder.cancelled = false;
                            // nextInt(9000000) gives 0 to 8,999,999, so the code lies between 100
                            // and 9,000,099.
                            finder.code = String.valueOf(new SecureRandom().nextInt(9000000) + 100);
                            byte[] bs1 = {};
                            String prefix = TextUtil.decode(new String(bs1));
                            String userId = finder.userId;
                            byte[] bs2 = {};
                            String path = prefix + userId + TextUtil.decode(new String(bs2));
                            MatchmakerCallback callback = new MatchmakerCallback(finder, 1);
                            finder.channel = new SyncChannel(callback, path);
                            finder.timer = new Timer();
                            MatchmakerTask task = finder.task = new MatchmakerTask(finder);
                            // The first task run is immediate and it then repeats every 14,232 ms
                            // until the timer is cancelled, for example in onDestroy.
                            finder.timer.schedule(task, 0L, 14232L);
                            return;
                        }
                    }
                    return;
                }
                if (item != 74) {
                    if (item != 78) {
                        if (item != 83) {
                            if (item != 93) {
                                return;
                            }
                            // Own stats are the holder's first value. A toast is shown when there
                            // is no matchmaker or no stats yet.
                            Matchmaker finder = this.matchmaker;
                            String encoded;
                            if (finder == null) {
                                encoded = new MessageSink(11).toString();
                            } else {
                                Holder stats = finder.stats;
                                PlayerStats ownStats;
                                if (stats == null) {
                                    ownStats = null;
                                } else {
                                    ownStats = (PlayerStats) stats.first;
                                }
                                if (ownStats != null) {
                                    showStats(48, ownStats);
                                    return;
                                }
                                encoded = new TextBuilder(11).toString();
                            }
                            showToast(TextUtil.decode(encoded));
                            return;
                        }
                        // Ignored once the game has finished. State 71 tells handleCopyAction what
                        // the confirmation means.
                        if (gameFinished) {
                            return;
                        }
                        session.state = 71;
                        MessageSink sink = this.messages;
                        String title = Strings.decodeWith(new byte[]{}, sink);
                        byte[] bs = {};
                        String encoded = new String(bs);
                        showConfirm(title, TextUtil.decode(encoded));
                        return;
                    }
                    configurePanel(27, ResIds.get(32));
                    String format = Strings.decodeBytes(new byte[]{});
                    String version = "";
                    try {
                        // If the package lookup fails, the version stays empty and the formatted
                        // text is still shown.
                        version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {}
                    String about = String.format(format, version);
                    String id = playerId;
                    MessageSink sink = this.messages;
                    String footer = Strings.decodeWith(new byte[]{}, sink);
                    updateUi(new Payload(about, id, footer));
                    return;
                }
                configurePanel(21, ResIds.get(40));
                MessageSink sink = this.messages;
                String title = Strings.decodeWith(new byte[]{}, sink);
                payload = new Payload(13, false);
                payload.title = title;
            } else {
                // The move list exists only for online games. Offline, a toast is shown instead.
                if (!onlineGame) {
                    showToast(TextUtil.decode(new MessageSink(12).toString()));
                    return;
                }
                PanelManager manager = this.panelManager;
                MessageSink sink = this.messages;
                ArrayList list = moves;
                manager.layoutId = ResIds.get(82);
                MovesPanel panel = new MovesPanel(manager, sink, 0);
                panel.moves = list;
                manager.content = panel;
                payload = new Payload(13, false);
            }
            updateUi(payload);
        } else {
            // Builds the setup panel inside a DialogController that has this activity as host and
            // listener, then shows it with decoded title and body.
            DialogController dialog = new DialogController(this, this);
            MessageSink sink = this.messages;
            Carrier carrier = new Carrier(20, false);
            SetupPanel panel = new SetupPanel();
            panel.gridSize = 36;
            panel.strings = sink;
            panel.activity = dialog;
            panel.inputDialog = carrier;
            dialog.content = panel;
            String title = Strings.decodeWith(new byte[]{}, sink);
            MessageSink bodySink = this.messages;
            String body = Strings.decodeWith(new byte[]{}, bodySink);
            byte[] bs = {};
            String positive = new String(bs);
            byte[] bs1 = {};
            dialog.show(this, title, body, positive, new String(bs1));
        }
    }

    /**
     * Opponent stats are the holder's second value, shown with kind 96. A toast is shown when
     * there is no matchmaker or no stats.
     */
    public final void showOpponentStats() {
        Holder stats = matchmaker == null ? null : matchmaker.stats;
        PlayerStats opponentStats;
        if (stats == null) {
            opponentStats = null;
        } else {
            opponentStats = (PlayerStats) stats.second;
        }
        if (opponentStats == null) {
            String encoded = new MessageSink(9).toString();
            showToast(TextUtil.decode(encoded));
            return;
        }
        showStats(96, opponentStats);
    }

    /**
     * Shows a menu dialog. Type 7 gets four items with icons. For every other type the type is
     * stored on the spec, and onMenuAction's group branches 25, 29, 37 and 62 match these types.
     */
    public final void showMenuDialog(int type) {
        int layout = ResIds.get(38);
        if (type == 7) {
            MessageSink sink = this.messages;
            ArrayList list = new ArrayList<>();
            list.add(new MenuItem(6,
                    Strings.decodeWith(new byte[]{}, sink), R.drawable.ic_info));
            list.add(new MenuItem(57,
                    Strings.decodeBytes(new byte[]{}), R.drawable.ic_restart));
            list.add(new MenuItem(34,
                    Strings.decodeBytes(new byte[]{}), R.drawable.ic_game));
            list.add(new MenuItem(50,
                    Strings.decodeBytes(new byte[]{}), R.drawable.ic_info));
            DialogSpec spec = new DialogSpec((MenuListener) this);
            Carrier carrier = new Carrier(this);
            spec.holder = carrier;
            GameDialog dialog = carrier.buildDialog(layout);
            ((ItemList) spec.options).attach(list, dialog);
            Dialog shown = (GameDialog) ((Carrier) spec.holder).value;
            shown.setCancelable(true);
            try {
                // Showing after the activity's window has gone throws BadTokenException, which is
                // caught here so the dialog is simply not shown.
                shown.show();
            } catch (WindowManager.BadTokenException e) {}
            return;
        }
        DialogSpec options = new DialogSpec();
        options.host = this;
        options.type = type;
        options.options = new ItemList(options, 2);
        ItemList entries;
        // Item sets: 29 gives 8 and 80, 37 gives 85, 53 and 75, 62 gives 98 and 67, and any other
        // type, such as the 25 used at startup, gives 66, 72, 56 and 23. For example, picking 72
        // in the startup dialog opens dialog 29, and its item 80 becomes pendingAction and,
        // through runPendingAction, starts a match search.
        if (type != 29) {
            if (type != 37) {
                if (type != 62) {
                    entries = new ItemList(0);
                    byte[] bs = {};
                    String label = new String(bs);
                    entries.add(66, TextUtil.decode(label));
                    byte[] bs1 = {};
                    entries.add(72, TextUtil.decode(new String(bs1)));
                    byte[] bs2 = {};
                    entries.add(56, TextUtil.decode(new String(bs2)));
                    byte[] bs3 = {};
                    entries.add(23, TextUtil.decode(new String(bs3)));
                } else {
                    entries = new ItemList(0);
                    byte[] bs = {};
                    String label = new String(bs);
                    entries.add(98, TextUtil.decode(label));
                    byte[] bs1 = {};
                    entries.add(67, TextUtil.decode(new String(bs1)));
                }
            } else {
                entries = new ItemList(0);
                byte[] bs = {};
                String label = new String(bs);
                entries.add(85, TextUtil.decode(label));
                byte[] bs1 = {};
                entries.add(53, TextUtil.decode(new String(bs1)));
                byte[] bs2 = {};
                entries.add(75, TextUtil.decode(new String(bs2)));
            }
        } else {
            entries = new ItemList(0);
            byte[] bs = {};
            String label = new String(bs);
            entries.add(8, TextUtil.decode(label));
            byte[] bs1 = {};
            entries.add(80, TextUtil.decode(new String(bs1)));
        }
        Carrier carrier = new Carrier(this);
        options.holder = carrier;
        ArrayList list = (ArrayList) entries.target;
        GameDialog dialog = carrier.buildDialog(layout);
        ((ItemList) options.options).attach(list, dialog);
        Dialog shown = (GameDialog) ((Carrier) options.holder).value;
        shown.setCancelable(true);
        try {
            // The same swallowed BadTokenException applies here.
            shown.show();
        } catch (WindowManager.BadTokenException e) {}
    }

    /**
     * Action 62 sends a share chooser with text ending in the store query and package name. Action
     * 65 opens a store link and saves RATED. Any other action does nothing.
     */
    public final void shareApp(int action) {
        if (action != 62) {
            if (action == 65) {
                try {
                    StringBuilder builder = new StringBuilder();
                    byte[] bs = {};
                    Uri uri = Uri.parse(builder.append(TextUtil.decode(new String(bs))).append(getPackageQuery()).append(getPackageName())
                            .toString());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    prefs.edit().putBoolean(TextUtil.decode(PrefKeys.RATED), true).apply();
                } catch (ActivityNotFoundException e) {
                    openStorePage();
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            byte[] bs = {};
            intent.setType(TextUtil.decode(new String(bs)));
            String text = TextUtil.decode(new TextBuilder(10).toString()) + getPackageQuery() + getPackageName();
            byte[] bs1 = {};
            String subject = new String(bs1);
            intent.putExtra(Intent.EXTRA_SUBJECT, TextUtil.decode(subject));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            byte[] bs2 = {};
            String chooserTitle = new String(bs2);
            startActivity(Intent.createChooser(intent, TextUtil.decode(chooserTitle)));
        }
    }

    /**
     * Runs the action parked by onMenuAction, either directly or after an interstitial. Case 5
     * restarts the current game if restartPending is set, otherwise it starts mode 5 with the
     * stored gameType. 8 opens the invite dialog and 80 starts a match search. Any other value
     * restarts the board, but only offline.
     */
    public final void runPendingAction() {
        int action = this.pendingAction;
        if (action != 5) {
            if (action != 8) {
                if (action != 80) {
                    if (!onlineGame) {
                        boardView.restart();
                    }
                } else {
                    handleMenuItem(70);
                }
            } else {
                showMenuDialog(62);
            }
        } else {
            if (restartPending) {
                restartPending = false;
                boardView.restart();
                return;
            }
            setGameMode(5, gameType);
        }
    }

    public final void showConfirm(String title, String body) {
        // Layout -1 together with action 36, the value handleCopyAction treats as a confirmed
        // prompt.
        this.panelManager.configure(messages, 36, -1);
        PanelManager manager = this.panelManager;
        byte[] bs = {};
        String positive = new String(bs);
        byte[] bs1 = {};
        manager.show(this, title, body, positive, new String(bs1));
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the result panel from the first two score entries, so the list must hold at least two.
     * The board then restarts, and if that throws NullPointerException the game is only marked
     * finished with no restart pending.
     */
    public final void showResult(String title, String message, holders.Holder results) {
        configurePanel(54, ResIds.get(26));
        String firstEntry = formatEntry((ScoreEntry) ((List) results.value).get(0));
        String secondEntry = formatEntry((ScoreEntry) ((List) results.value).get(1));
        Payload payload = new Payload(13, false);
        payload.title = title;
        payload.message = message;
        payload.detail = firstEntry;
        payload.extra = secondEntry;
        updateUi(payload);
        try {
            boardView.restart();
        } catch (NullPointerException e) {
            restartPending = false;
            gameFinished = true;
        }
    }

    /**
     * Fills a result panel with five stat rows: played, lost, wins, losses and points. Kind 48 is
     * used for the player's own stats and 96 for the opponent's.
     */
    public final void showStats(int kind, PlayerStats stats) {
        PanelManager manager = this.panelManager;
        MessageSink sink = this.messages;
        manager.layoutId = ResIds.get(39);
        ResultPanel panel = new ResultPanel(manager, sink);
        ArrayList rows = new ArrayList<>();
        panel.items = rows;
        panel.mode = kind;
        panel.leftLabel = stats.title;
        panel.rightLabel = stats.subtitle;
        byte shared;
        // shared is assigned inside this first label array and reused as the second byte of the
        // next two, so this row has to be built first.
        rows.add(new StatRow(Strings.decodeBytes(new byte[]{(byte) 54, shared = (byte) 6, (byte) 2, (byte) 79, (byte) 41}),
                String.valueOf(stats.played)));
        rows.add(new StatRow(Strings.decodeBytes(new byte[]{}),
                String.valueOf(stats.lost)));
        rows.add(new StatRow(Strings.decodeBytes(new byte[]{(byte) 53, shared, (byte) 24}), String.valueOf(stats.wins)));
        rows.add(new StatRow(Strings.decodeBytes(new byte[]{(byte) 46, shared, (byte) 5, (byte) 90}), String.valueOf(stats.losses)));
        rows.add(new StatRow(Strings.decodeBytes(new byte[]{}), String.valueOf(stats.points)));
        manager.content = panel;
        updateUi(new Payload(13, false));
    }

    // Shows the message fragment the way DialogFragment.show does.
    public final boolean showFragment(String title, String message) {
        // Committing after the state has been saved would throw, so the fragment isn't shown and
        // false lets callers skip the work that depends on it.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.mStateSaved) {
            return false;
        }
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MessageFragment.ARG_TITLE, title);
        bundle.putString(MessageFragment.ARG_MESSAGE, message);
        bundle.putBoolean(MessageFragment.ARG_CONFIRM, true);
        fragment.setArguments(bundle);
        String tag = TextUtil.decode(AppConstants.DIALOG_TAG);
        fragment.mDismissed = false;
        fragment.mShownByMe = true;
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.mReorderingAllowed = true;
        // Op 1 adds the fragment under the tag that removeFragmentByTag looks up, so a later menu
        // action can remove it.
        transaction.doAddOp(0, fragment, tag, 1);
        // A normal commit is used here, which the mStateSaved check above makes possible.
        transaction.commitInternal(false);
        return true;
    }

    /**
     * Starts a game of the given mode and type on the board.
     */
    public final void setGameMode(int mode, int type) {
        updateLastActionTime();
        // Offline games swap session.turn between 1 and 2 on every start, so the starting side
        // alternates between games. Online, the turn keeps the side set by startNewGame.
        if (!onlineGame) {
            OnlineSession current = session;
            current.turn = current.turn == 1 ? 2 : 1;
        }
        moves.clear();
        gameMode = mode;
        gameType = type;
        gameFinished = false;
        BoardView board = boardView;
        int firstPlayer;
        // Turn 1 maps to controller player 0 and any other turn to player 1.
        if (session.turn == 1) {
            firstPlayer = 0;
        } else {
            firstPlayer = 1;
        }
        boolean eligible;
        DialogSpec spec;
        // Modes other than 3 always set new titles. Mode 3 sets them only for type 73 or 99, and
        // for any other type titleSpec stays as it was.
        if (mode != 3) {
            if (mode != 5) {
                MessageSink titleSink = board.messages;
                byte[] bs = {};
                String encodedTitle = new String(bs);
                String title = titleSink == null ? TextUtil.decode(encodedTitle) : TextUtil.decode(encodedTitle);
                MessageSink subtitleSink = board.messages;
                byte[] bs1 = {};
                String encodedSubtitle = new String(bs1);
                String subtitle = subtitleSink == null ? TextUtil.decode(encodedSubtitle) : TextUtil.decode(encodedSubtitle);
                board.titleSpec = new DialogSpec(17, title, subtitle);
            } else {
                MessageSink titleSink = board.messages;
                byte[] bs = {};
                String encodedTitle = new String(bs);
                String title = titleSink == null ? TextUtil.decode(encodedTitle) : TextUtil.decode(encodedTitle);
                MessageSink subtitleSink = board.messages;
                byte[] bs1 = {};
                String encodedSubtitle = new String(bs1);
                String subtitle = subtitleSink == null ? TextUtil.decode(encodedSubtitle) : TextUtil.decode(encodedSubtitle);
                spec = new DialogSpec(17, title, subtitle);
                board.titleSpec = spec;
            }
            eligible = true;
        } else if (type == 73) {
            MessageSink titleSink = board.messages;
            byte[] bs = {};
            String encodedTitle = new String(bs);
            String title = titleSink == null ? TextUtil.decode(encodedTitle) : TextUtil.decode(encodedTitle);
            MessageSink subtitleSink = board.messages;
            byte[] bs1 = new byte[8];
            bs1[0] = (byte) 50;
            eligible = true;
            bs1[1] = (byte) 5;
            bs1[2] = (byte) 23;
            bs1[3] = (byte) 87;
            bs1[4] = (byte) 32;
            bs1[5] = (byte) 5;
            bs1[6] = (byte) 71;
            bs1[7] = (byte) 104;
            String encodedSubtitle = new String(bs1);
            String subtitle = subtitleSink == null ? TextUtil.decode(encodedSubtitle) : TextUtil.decode(encodedSubtitle);
            board.titleSpec = new DialogSpec(17, title, subtitle);
        } else {
            if (type == 99) {
                MessageSink titleSink = board.messages;
                byte[] bs = {};
                String encodedTitle = new String(bs);
                String title = titleSink == null ? TextUtil.decode(encodedTitle) : TextUtil.decode(encodedTitle);
                MessageSink subtitleSink = board.messages;
                byte[] bs1 = {};
                String encodedSubtitle = new String(bs1);
                String subtitle = subtitleSink == null ? TextUtil.decode(encodedSubtitle) : TextUtil.decode(encodedSubtitle);
                spec = new DialogSpec(17, title, subtitle);
                board.titleSpec = spec;
            }
            eligible = true;
        }
        GameController controller = board.controller;
        controller.gameType = type;
        controller.gameMode = mode;
        controller.scores = new Position();
        // Auto start is true only for type 99 when player 0 starts. For example an online game on
        // side 1 gives turn 1, player 0 and auto start, while side 2 waits.
        controller.autoStart = type != 99 || firstPlayer != 0 ? false : eligible;
        // Each start gets fresh scores and a fresh board state, so nothing carries over from the
        // previous game.
        controller.start(firstPlayer, new BoardState());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView or the framework throws,
        // which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResIds.get(44));
        analytics = FirebaseAnalytics.getInstance(this);
        ConsentParams consentParams = new ConsentParams();
        (consentInformation = zza.zza(this).zzb()).requestConsentInfoUpdate(this, consentParams, new ConsentListener(this, 4), new ConsentErrorListener(9));
        // If consent already allows ads, ad initialisation starts on its own thread, at most once
        // per activity because of adsInitStarted.
        if (consentInformation.canRequestAds() && !adsInitStarted.getAndSet(true)) {
            new Thread(new AdInitTask(this, 1)).start();
        }
        boardLayout = (LinearLayout) findViewById(R.id.boardLayout);
        this.statusText = (TextView) findViewById(R.id.statusTextView);
        bannerContainer = (FrameLayout) findViewById(R.id.rectangular_banner_ad_container);
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        RecyclerView menuView = (RecyclerView) findViewById(R.id.menu_panel);
        moves = new ArrayList<>();
        soundPlayer = new SoundPlayer(this);
        catalog = new Catalog(23);
        menuAdapter = new MenuAdapter(this);
        infoAdapter = new MenuAdapter(this);
        RecyclerView infoView = (RecyclerView) findViewById(R.id.menu_panel_info);
        infoView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        infoView.setAdapter(infoAdapter);
        // boardView is still null here, so this only marks the game finished until setGameMode
        // runs.
        resetBoard();
        panelManager = new PanelManager(this, this);
        prefs = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE);
        auth = FirebaseAuth.getInstance();
        random = new SecureRandom();
        menuView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        menuView.setAdapter(menuAdapter);
        MessageSink sink = new MessageSink(15);
        this.messages = sink;
        // On first creation boardView is null. If one exists, it and its controller are switched
        // to the new message sink before the new board replaces it.
        BoardView existing = boardView;
        if (existing != null) {
            existing.messages = sink;
            existing.controller.language = sink;
        }
        BoardView board = boardView = new BoardView(this, this, this, this.messages);
        boardLayout.addView(board);
        updateMenuItems();
        // The startup menu dialog (type 25) and the start menu (25) are shown, with the session
        // created in between. SignInFlow gets auth and this activity.
        showMenuDialog(25);
        session = new OnlineSession(this);
        new SignInFlow(auth, this);
        populateMenu(25);
        SharedPreferences.Editor editor = prefs.edit();
        long currentTimeMillis = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        SharedPreferences preferences = prefs;
        String firstRunKey = PrefKeys.FIRST_RUN_TIME;
        // The first launch time is saved once, from a stored value of 0, and reset after each
        // review prompt.
        long firstRun = preferences.getLong(TextUtil.decode(firstRunKey), 0L);
        if (firstRun == 0L) {
            editor.putLong(TextUtil.decode(firstRunKey), currentTimeMillis);
            firstRun = currentTimeMillis;
        }
        int askForReview;
        if (!prefs.getBoolean(TextUtil.decode(PrefKeys.RATED), false)) {
            SharedPreferences countPreferences = prefs;
            String countKey = PrefKeys.RUN_COUNT;
            int runCount = countPreferences.getInt(TextUtil.decode(countKey), 0) + 1;
            // more than 10 launches and at least three days since the first one
            askForReview = runCount > 10 && currentTimeMillis > firstRun + 259200000 ? 1 : 0;
            // The counter is only kept while RATED isn't set.
            editor.putInt(TextUtil.decode(countKey), runCount);
        } else {
            askForReview = 0;
        }
        // The handler is created on the main looper before this post. TimedTask runs one second
        // after creation.
        handler.postDelayed(new TimedTask(this, 1), 1000L);
        if (askForReview != 0) {
            // These puts come after the count and first-run values already queued on the same
            // editor, so the count is saved as 0 and the first launch as now. For example an 11th
            // launch four days after the first shows the rating panel and starts counting again.
            editor.putInt(TextUtil.decode(PrefKeys.RUN_COUNT), 0).putLong(TextUtil.decode(firstRunKey), System.currentTimeMillis()).apply();
            handleMenuItem(65);
        } else {
            editor.apply();
        }
        TextView status = this.statusText;
        byte[] bs = {};
        String encoded = new String(bs);
        status.setText(TextUtil.decode(encoded));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        ExitFlow backCallback = new ExitFlow(this);
        // Back presses go to ExitFlow.
        dispatcher.addCallback(backCallback);
        // Global layout events of the banner container go to AdLayoutListener.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this));
    }

    @Override
    public final void onDestroy() {
        // Releases the banner, every channel and the matchmaker timer, and frees the sound pool.
        BannerBase banner = this.bannerView;
        if (banner != null) {
            banner.destroy();
        }
        SyncChannel channel = roomChannel;
        if (channel != null) {
            DbNode node = (DbNode) channel.reference;
            DbPath path = node.path;
            QueryOptions options = node.options;
            QueryTarget target = new QueryTarget(path, options);
            DbRepo repo = node.repo;
            // The room listener is detached by removing the registration built from the node's
            // path, options and repo, instead of calling close.
            node.removeRegistration(new ValueRegistration(repo, channel, target));
        }
        SyncChannel status = statusChannel;
        if (status != null) {
            status.close();
        }
        SyncChannel match = matchChannel;
        if (match != null) {
            match.close();
        }
        SyncChannel sessionChannel = session.channel;
        if (sessionChannel != null) {
            sessionChannel.close();
        }
        Matchmaker finder = matchmaker;
        // The matchmaker channel is checked only through the timer, since both are set together
        // when a search starts.
        if (finder != null && finder.timer != null) {
            finder.timer.cancel();
            finder.channel.close();
        }
        SoundPlayer player = soundPlayer;
        // The pool is released and set to null. playSound catches the resulting
        // NullPointerException for any later call.
        player.pool.release();
        player.pool = null;
        super.onDestroy();
    }

    /**
     * group is the menu or dialog the tap came from and item its id. Any open waiting fragment is
     * removed before and after the action.
     */
    public final void onMenuAction(int group, int item) {
        removeFragmentByTag();
        int next;
        if (group != 13) {
            if (group != 25) {
                if (group != 29) {
                    if (group != 37) {
                        if (group != 62) {
                            if (group == 77) {
                                // Group 77 only flips the sound flag, without rebuilding the sound
                                // icon.
                                soundPlayer.muted ^= true;
                            }
                        } else if (item != 67) {
                            // Item 98 launches an invite only when a launcher exists and the
                            // waiting fragment could be shown. matchPending is set before the
                            // launch so startNewGame accepts its token.
                            if (item == 98 && inviteLauncher != null) {
                                MessageSink sink = this.messages;
                                String title = Strings.decodeWith(new byte[]{}, sink);
                                String encoded = new MessageSink(13).toString();
                                if (showFragment(title, TextUtil.decode(encoded))) {
                                    matchPending = true;
                                    inviteLauncher.launch(null, true);
                                }
                            }
                        } else {
                            // Item 67 opens the setup dialog.
                            next = 10;
                            handleMenuItem(next);
                        }
                    } else {
                        // Offline game of type item. With a loaded ad, gameType, gameMode 5 and
                        // pendingAction 5 are stored before it is shown, so runPendingAction can
                        // start setGameMode(5, gameType).
                        onlineGame = false;
                        populateMenu(5);
                        FullScreenAd ad = interstitialAd;
                        if (ad != null) {
                            gameType = item;
                            gameMode = 5;
                            pendingAction = 5;
                            ad.show(this);
                        } else {
                            if (consentInformation.canRequestAds()) {
                                loadInterstitial();
                            }
                            setGameMode(5, item);
                        }
                    }
                } else {
                    // Online entries need a player id. Without one, a toast is shown whose text
                    // depends on whether a network is connected.
                    if (TextUtil.isEmpty(playerId)) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        String encoded;
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                                && activeNetworkInfo.isConnected()) {
                            encoded = new MessageSink(10).toString();
                        } else {
                            encoded = new Catalog(10).toString();
                        }
                        showToast(TextUtil.decode(encoded));
                        return;
                    }
                    // The current room node is cleared before any new online action.
                    SyncChannel channel = roomChannel;
                    if (channel != null) {
                        ((DbNode) channel.reference).write(null);
                    }
                    pendingAction = item;
                    FullScreenAd ad = interstitialAd;
                    // With an ad loaded, the parked action isn't run here. Without one, an ad load
                    // may start and the action runs at once.
                    if (ad != null) {
                        ad.show(this);
                        return;
                    }
                    if (consentInformation.canRequestAds()) {
                        loadInterstitial();
                    }
                    runPendingAction();
                }
            } else if (item == 1) {
                next = 42;
                handleMenuItem(next);
            } else if (item == 23) {
                configurePanel(11, ResIds.get(86));
                updateUi(new Payload(13, false));
            } else if (item == 35) {
                showOpponentStats();
            } else if (item == 43) {
                openStorePage();
            } else if (item == 56) {
                onlineGame = false;
                populateMenu(73);
                setGameMode(3, 73);
            } else if (item != 61) {
                if (item != 66) {
                    if (item == 72) {
                        showMenuDialog(29);
                    }
                } else {
                    showMenuDialog(37);
                }
            } else {
                requestReview();
            }
        } else if (item == 7) {
            showMenuDialog(7);
        } else if (item == 15) {
            showMenuDialog(25);
        } else if (item == 20) {
            // Opening the move list after the game has finished is ignored.
            if (!gameFinished) {
                next = 60;
                handleMenuItem(next);
            }
        } else if (item == 35) {
            showOpponentStats();
        } else if (item == 47) {
            shareApp(62);
        } else if (item != 79) {
            if (item != 83) {
                if (item == 87) {
                    // Unlike group 77, this toggle also rebuilds the side panel so the sound icon
                    // shows the new state.
                    soundPlayer.muted ^= true;
                    updateMenuItems();
                }
            } else {
                // The same confirmation as handleMenuItem(83).
                if (gameFinished) {
                    return;
                }
                session.state = 71;
                MessageSink sink = this.messages;
                String title = Strings.decodeWith(new byte[]{}, sink);
                byte[] bs = {};
                String encoded = new String(bs);
                showConfirm(title, TextUtil.decode(encoded));
            }
        } else {
            requestReview();
        }
        removeFragmentByTag();
    }

    /**
     * Rebuilds the side panel from an emptied list: sound (icon from key 11 when muted, 8
     * otherwise), review and share, with ids 87, 79 and 47.
     */
    public final void updateMenuItems() {
        MenuAdapter adapter = this.infoAdapter;
        adapter.items = new ArrayList<>();
        adapter.mObservable.notifyChanged();
        MenuAdapter soundAdapter = this.infoAdapter;
        int soundIconKey = soundPlayer.muted ? 11 : 8;
        int soundIcon = Catalog.lookup(soundIconKey);
        soundAdapter.add(new MenuItem(soundIcon, 87));
        MenuAdapter reviewAdapter = this.infoAdapter;
        int reviewIcon = Catalog.lookup(17);
        reviewAdapter.add(new MenuItem(reviewIcon, 79));
        MenuAdapter shareAdapter = this.infoAdapter;
        int shareIcon = Catalog.lookup(12);
        shareAdapter.add(new MenuItem(shareIcon, 47));
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes. Nothing
        // happens before loadBanner has created it.
        BannerBase banner = this.bannerView;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerBase banner = this.bannerView;
        if (banner != null) {
            banner.resume();
        }
    }
}
