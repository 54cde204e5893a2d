/*
 * Runs one MainActivity session under Robolectric and executes text commands read line by line
 * from standard input, printing each result to standard output. run launches the first device and
 * hands each line to command, and a RuntimeException from a command is printed while the loop goes
 * on. Each device keeps its own activity stack, and most commands act on the focused activity from
 * activity(), or on its top dialog through dialog() and root(). screen numbers the visible views
 * into listed, which click and type index from 1. Each action ends by idling the main looper so
 * that posted work runs first.
 */
package com.brarelin.pallanguzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import game.BoardView;
import pits.PitView;
import values.PitIndex;
import cells.PitCell;
import players.PlayerRow;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** One app session under Robolectric, driven by commands on standard input (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public final class StartSession {

    /** Activity stacks, one per device; the focused activity is the top of the focused device's stack. */
    private final List<List<ActivityController<? extends Activity>>> devices = new ArrayList<>();
    /**
     * 0-based index into devices of the focused device, while the device command takes 1-based
     * numbers.
     */
    private int device;
    /**
     * Views from the last screen listing: entry n-1 is the view printed as n, and the entries go
     * stale when the UI changes, until screen runs again.
     */
    private final List<View> listed = new ArrayList<>();
    /**
     * How many shown toasts have already been printed, so that toasts reports only newer ones.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        // The first stack has to exist before launch, because stack() reads devices.get(device)
        // while device is still 0.
        devices.add(new ArrayList<>());
        launch();
        System.out.println("started MainActivity; commands: screen, click N, type N TEXT, tap X Y, pit N, board, status, toasts, started,"
                + " back, wait MS, settings, device N, shot FILE, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits on runs of whitespace after trimming, e.g. "  click 3 " gives [click, 3]; a
            // blank line gives one empty word, which is skipped.
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty()) {
                continue;
            }
            if (w[0].equals("quit")) {
                break;
            }
            // Only RuntimeExceptions are caught, such as NumberFormatException from "click x" or
            // ArrayIndexOutOfBoundsException from a missing argument; checked exceptions from wait
            // or shot end the test, and Start prints the failure.
            try {
                command(w);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            // Flushes after each command so a program reading the pipe sees the reply before it
            // sends the next line.
            System.out.flush();
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen": screen(); break;
            case "click": click(Integer.parseInt(w[1])); break;
            // Only the third word is typed, since the line was split on whitespace: "type 4 hello
            // world" types hello.
            case "type": type(Integer.parseInt(w[1]), w.length > 2 ? w[2] : ""); break;
            // The coordinates are pixels of root(), so they land on the top dialog when one shows.
            case "tap": touch(root(), Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
            case "pit": pit(Integer.parseInt(w[1])); break;
            case "board": board(); break;
            case "status":
                // Both values come from main(), the bottom of the stack, even when settings is on
                // top.
                System.out.println("status: " + main().statusText.getText());
                System.out.println("player id (what the copy action copies): " + main().playerId);
                break;
            case "toasts": toasts(); break;
            case "started": started(); break;
            case "back": back(); break;
            case "wait": waitFor(Long.parseLong(w[1])); break;
            case "settings": settings(); break;
            case "device": device(Integer.parseInt(w[1])); break;
            case "shot": shot(w[1]); break;
            default: System.out.println("unknown command: " + w[0]);
        }
    }

    private void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // setup() takes the activity through create, start and resume to visible before it is
        // pushed as the new top.
        stack().add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        idle();
    }

    private List<ActivityController<? extends Activity>> stack() {
        return devices.get(device);
    }

    private Activity activity() {
        List<ActivityController<? extends Activity>> s = stack();
        // Pops finishing activities off the top and destroys them, but never the bottom one, so
        // the caller gets a live activity; e.g. after back closes settings, the next call returns
        // MainActivity.
        while (s.size() > 1 && s.get(s.size() - 1).get().isFinishing()) {
            s.remove(s.size() - 1).pause().stop().destroy();
            idle();
        }
        return s.get(s.size() - 1).get();
    }

    private MainActivity main() {
        // Index 0 is always MainActivity, since launch pushes it first and activity() never
        // removes the last entry.
        return (MainActivity) stack().get(0).get();
    }

    private static Activity owner(Context c) {
        // A dialog's context may be a wrapper around its activity, so the chain is unwrapped until
        // an Activity appears; the result is null if none does.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The top dialog of the focused activity, if one shows. */
    private Dialog dialog() {
        Activity a = activity();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog and takes only a showing one whose context leads to the
        // focused activity, so dialogs of other devices or of covered activities are ignored.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d.getContext()) == a) {
                return d;
            }
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving the clock; delayed tasks
        // need wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void screen() {
        listed.clear();
        Dialog d = dialog();
        System.out.println("window: " + (d != null ? "dialog " + d.getClass().getSimpleName() : activity().getClass().getSimpleName()));
        list(root());
    }

    private void list(View v) {
        // An invisible or gone view is skipped with its whole subtree, so none of it gets a
        // number.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A plain group has children, no id and is not clickable; it gets no number, but its
        // children are still listed, e.g. an unnamed layout holding two buttons lists only the
        // buttons.
        boolean plainGroup = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && v.getId() == View.NO_ID
                && !v.isClickable();
        if (!plainGroup) {
            listed.add(v);
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    // Ids without a resource entry throw here and are shown as # plus the id in
                    // hex instead.
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = "#" + Integer.toHexString(v.getId());
                }
            }
            // TextView also covers buttons and edit fields; other views show their content
            // description.
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            System.out.println(listed.size() + " " + v.getClass().getSimpleName() + " id=" + id
                    + " text=\"" + (text == null ? "" : text) + "\""
                    + (v instanceof Checkable ? (((Checkable) v).isChecked() ? " checked" : " unchecked") : "")
                    + (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 ? " " + v.getWidth() + "x" + v.getHeight() : "")
                    + (v.isClickable() ? " clickable" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, so the numbers follow the layout tree from top to
            // bottom.
            for (int i = 0; i < g.getChildCount(); i++) {
                list(g.getChildAt(i));
            }
        }
    }

    private void click(int n) {
        if (n < 1 || n > listed.size()) {
            System.out.println("no view " + n + " in the last screen listing");
            return;
        }
        View v = listed.get(n - 1);
        boolean done;
        // Rows of an AdapterView are clicked through performItemClick with their position and id,
        // which reaches the list's item listener; a RecyclerView is not an AdapterView, so its
        // rows go through performClick.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            done = list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            done = v.performClick();
        }
        // Both calls return false when no listener handled the click.
        System.out.println(done ? "clicked " + n : "view " + n + " did nothing");
        idle();
    }

    private void type(int n, String text) {
        if (n < 1 || n > listed.size() || !(listed.get(n - 1) instanceof EditText)) {
            System.out.println("view " + n + " of the last screen listing is no text field");
            return;
        }
        ((EditText) listed.get(n - 1)).setText(text);
        idle();
        System.out.println("typed \"" + text + "\" into " + n);
    }

    private static void touch(View root, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart in event time, go straight to the root view's
        // dispatchTouchEvent, and both events are recycled afterwards.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    private void pit(int n) {
        // Always MainActivity's board, even while a dialog or the settings screen is on top.
        BoardView board = main().boardView;
        // Draws the board into a throwaway bitmap before its cell map and pit bounds are read.
        draw(board);
        // A null cell means n is not a pit number on this board.
        PitIndex cell = (PitIndex) board.cellMap.get(n);
        if (cell == null) {
            System.out.println("no pit " + n);
            return;
        }
        PitView pit = board.pits[cell.row][cell.column];
        int[] at = new int[2];
        board.getLocationInWindow(at);
        Rect r = pit.bounds;
        // Pit bounds are relative to the board, so the board's window position is added: a board
        // at (0, 120) and a pit centre at (60, 40) give a touch at (60, 160).
        touch(main().getWindow().getDecorView(), at[0] + r.centerX(), at[1] + r.centerY());
        System.out.println("touched pit " + n);
    }

    private void board() {
        BoardView board = main().boardView;
        StringBuilder sb = new StringBuilder("pits:");
        // The seeds array is read from index 1 to pitCount inclusive, so pit numbers here start at
        // 1.
        for (int i = 1; i <= board.pitCount; i++) {
            sb.append(' ').append(i).append('=').append(board.seeds[i]);
        }
        PlayerRow players = (PlayerRow) board.game.players;
        // Store totals of players 0 and 1, taken from the PitCell entries of the game's PlayerRow.
        sb.append("  stores: 0=").append(((PitCell) players.entries.get(0)).store.total)
                .append(" 1=").append(((PitCell) players.entries.get(1)).store.total);
        System.out.println(sb);
    }

    private void toasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> all = shadowOf(app).getShownToasts();
        // An unchanged count means nothing is new; otherwise the loop prints each toast past
        // toastsSeen and moves the count up.
        if (toastsSeen == all.size()) {
            System.out.println("no new toasts");
        }
        for (; toastsSeen < all.size(); toastsSeen++) {
            Object text = ReflectionHelpers.getField(shadowOf(all.get(toastsSeen)), "text");
            System.out.println("toast: \"" + text + "\"");
        }
    }

    private void started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        boolean any = false;
        // getNextStartedActivity removes each intent as it returns it, so each started intent is
        // printed once.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            any = true;
            System.out.println("intent: " + describe(intent));
        }
        if (!any) {
            System.out.println("no intents started");
        }
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("action=").append(intent.getAction()).append(" data=").append(intent.getData())
                .append(" type=").append(intent.getType());
        if (intent.getComponent() != null) {
            sb.append(" component=").append(intent.getComponent().getClassName());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // An extra that is itself an Intent is described recursively inside braces.
                Object value = extras.get(key);
                sb.append(" extra[").append(key).append("]=")
                        .append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
            }
        }
        return sb.toString();
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) {
            // Back goes to the top dialog if one shows, otherwise to the activity; a finished
            // activity is popped by the next activity() call.
            d.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        idle();
        System.out.println("back");
    }

    private void waitFor(long ms) throws InterruptedException {
        // Advances the clock in slices of at most 100 ms, e.g. 250 gives 100, 100 and 50, so
        // delayed tasks run at their due times along the way; each slice also sleeps 1 ms of real
        // time.
        for (long left = ms; left > 0; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, left), TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        idle();
        System.out.println("waited " + ms + " ms");
    }

    private void settings() {
        // Settings go on top of the focused device's stack, so later commands act on them until
        // back finishes the activity.
        Intent intent = new Intent(main(), Activity3.class);
        stack().add(Robolectric.buildActivity(Activity3.class, intent).setup());
        idle();
        System.out.println("settings open");
    }

    private void device(int n) {
        // n may name an existing device or exactly one more: with one device, device 2 starts a
        // new one and device 3 is refused.
        if (n < 1 || n > devices.size() + 1) {
            System.out.println("devices are 1.." + (devices.size() + 1));
            return;
        }
        device = n - 1;
        if (device == devices.size()) {
            // another phone signs in on its own: the process-wide sign-in stand-in forgets the first one's user
            FirebaseAuth.getInstance().f = FirebaseAuth.getInstance().user = null;
            // The new device gets its own stack and MainActivity, but shares this process, its
            // Application and its static state with the other devices.
            devices.add(new ArrayList<>());
            launch();
            System.out.println("device " + n + " started");
        } else {
            System.out.println("device " + n);
        }
    }

    private static Bitmap draw(View v) {
        // At least 1 by 1, since createBitmap rejects a zero size, which a view that has not been
        // laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = draw(activity().getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null) {
            // the dialog over the dimmed activity, centred as its window is
            Canvas canvas = new Canvas(bitmap);
            // Black at alpha 128 out of 255, about half, dims the activity beneath the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            View v = d.getWindow().getDecorView();
            // E.g. a 540-pixel-wide window and a 400-pixel-wide dialog put the dialog's left edge
            // at 70.
            canvas.drawBitmap(draw(v), (bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f, null);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; a path that is not absolute is
            // taken relative to the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
