/*
 * Draws a fourteen-pit, two-row sowing board as an Android view and turns touches and game events
 * into redraws, status text and delayed handler messages. The constructor numbers pits 14 down to
 * 1 in a ring and stores each pit's row and column in cellMap. onDraw and onTouchEvent both find
 * pits through that map and the pits grid, and onDraw is what assigns each pit's bounds. Event
 * methods such as onSowStep and showPick update the seeds array and the pick and hover fields,
 * then post a message on one of six GameHandler instances. startTurn, onPitChosen and restart read
 * and rewrite the board, scores and player fields of the shared GameController.
 */
package game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import api.Animatable;
import api.BoardSurface;
import contracts.GameHost;
import contracts.GameListener;

import pits.PitSnapshot;
import board.SeedDrawer;

import callbacks.BoardCallback;

import cells.PitCell;

import com.brarelin.pallanguzhi.MainActivity;
import com.brarelin.pallanguzhi.R;

import control.GameController;

import app.game.GameHandler;

import messages.MessageSink;

import model.BoardModel;

import pits.BoardState;
import pits.PitView;

import players.PlayerRow;

import rules.BoardRules;

import model.Position;

import app.ads.DispatchRunnable;

import strings.TextBuilder;

import text.Strings;

import util.TextUtil;

import app.core.BoolState;
import values.PitIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BoardView extends View implements BoardSurface, Animatable {

	public final int columns = 7;
	/**
	 * Two rows of seven give the fourteen pits; the constructor's countdown from pitCount ends at
	 * 1 only while pitCount equals rows times columns.
	 */
	public final int rows = 2;
	/** Holds the layout of pits, keyed by pit number */
	public final HashMap cellMap;
	// Holds the bounds of every pit
	public final PitView[][] pits;
	// Size of a pit, calculated on every draw
	public int pitSize;
	/** Total number of pits in the game */
	public final int pitCount = 14;
	// Keeps track of, and retains the state of the game
	public final BoardModel game;
	// Is a central place to get, and hold images
	public final SeedDrawer seedDrawer;

	/**
	 * Fills the board background and the framed play area in onDraw.
	 */
	public final Paint fillPaint;
	public final Paint strokePaint;

	// Seed count of every pit, indexed by pit number
	public final int seeds[];
	/**
	 * Cast to MainActivity to reach its boardView and playSound.
	 */
	public final GameHost host;
	/**
	 * Cast to MainActivity for the status TextView and the game-over state.
	 */
	public final GameListener listener;
	// Pit shown while sowing
	public int currentPit = 1;
	public int lastPlayer;
	// Pick state information
	public int pickedPit = -1;
	/**
	 * Set by showPick; while true, onDraw draws the picked-pit marker and may shorten the picking
	 * player's store by four.
	 */
	public boolean selecting;
	// Player who last picked seeds
	public int pickingPlayer;
	/**
	 * -1 means none; onSowStep latches it only while negative, and showPick resets it to -1.
	 */
	public int hoverPit = -1;
	public boolean selectingPit;
	public boolean animating;
	// Ignores sowing and picking updates while set
	public boolean locked;

	public ArrayList history;

	// Set when few seeds remain on the board
	public BoolState endState;

	public final GameController controller;

	// Showing origin count
	public boolean showCount;
	/**
	 * onDraw draws the moving seed only while this is above -1; 0 selects a different image pair
	 * than other values.
	 */
	public int moveKind;
	public boolean sowing;

	/**
	 * Delay in milliseconds for tick and turn messages.
	 */
	public final long delayMs = 300;

	/**
	 * Every post below first removes pending what-0 messages on the same handler, so at most one
	 * such message per handler stays queued.
	 */
	public final GameHandler sowHandler = new GameHandler(this, 2);
	public final GameHandler turnHandler = new GameHandler(this, 4);
	public final GameHandler tickHandler = new GameHandler(this, 1);
	public final GameHandler dropHandler = new GameHandler(this, 0);
	public final GameHandler pickHandler = new GameHandler(this, 5);
	public final GameHandler endHandler = new GameHandler(this, 3);
	public BoardCallback callback;
	// Message Handler
	public MessageSink messages;
	// Human's Play
	public boolean waitingChoice;
	/**
	 * onPitChosen treats a pit equal to this as the awaited choice while waitingChoice is set.
	 */
	public int pendingPit;
	public boolean idle;
	public dialogs.DialogSpec titleSpec;

	public BoardView(Context context, GameHost host, GameListener listener,
			MessageSink messages) {
		super(context);
		this.host = host;
		seedDrawer = new SeedDrawer(getResources());
		game = new BoardModel(this);
		cellMap = new HashMap();
		// textPaint is declared near the end of the class, but field initialisers run before this
		// body, so it already exists here.
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6);
		textPaint.setTextAlign(Paint.Align.CENTER);
		final float scale = getResources().getDisplayMetrics().density;
		// 18 density-independent pixels, e.g. density 2.0 gives 36 px text.
		float pixels = scale * 18;
		textPaint.setTextSize(pixels);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.WHITE);
		// Row style
		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(getResources().getColor(R.color.board_fill));
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(getResources().getColor(R.color.board_stroke));
		strokePaint.setStrokeWidth(10);
		// Array to hold the bounds of every pit on the board
		pits = new PitView[rows][columns];
		// One extra slot so pit numbers 1..14 index directly; slot 0 is unused.
		seeds = new int[pitCount + 1];
		int pitIndex = pitCount;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				// Row 0 runs left to right and row 1 right to left: pit 14 sits at row 0 column 0,
				// pit 8 at row 0 column 6, pit 7 at row 1 column 6, pit 1 at row 1 column 0.
				final int column = (row % 2 == 0) ? col : columns - 1 - col;
				final PitView pit = new PitView();
				pits[row][col] = pit;
				Integer key = Integer.valueOf(pitIndex);
				PitIndex value = new PitIndex();
				value.row = row;
				value.column = column;
				value.index = pitIndex;
				cellMap.put(key, value);
				seeds[pitIndex] = 0;
				pitIndex--;
			}
		}
		this.listener = listener;
		this.messages = messages;
		// Built last, once messages is assigned, because the controller receives this.messages.
		this.controller = new GameController(this, this.messages);
	}

	/** Draws a seed centred on (x, y) with the given radius */
	public final void drawSeed(Canvas canvas, int x, int y, int r) {
		final SeedDrawer d = seedDrawer;
		// Uses the second-to-last image in the drawer's list for every seed.
		int seedImage = ((List) d.images).size() - 2;
		int padding = 0;
		d.select(seedImage, padding, new Rect(x - r, y - r, x + r,
				y + r));
		((Drawable) d.current).draw(canvas);
	}

	public final void startTurn() {
		animating = false;
		final BoardModel model = game;
		// Adds up all positive pit counts; endState becomes true at 4 or fewer, e.g. 5 remaining
		// gives false and 4 gives true.
		int remaining = 0;
		final Iterator it = ((BoardState) model.state).pits
				.iterator();
		while (it.hasNext()) {
			final int count = ((PitSnapshot) it.next()).seedCount;
			if (count > 0) {
				remaining += count;
			}
		}
		this.endState = new BoolState(!(remaining > 4));
		tickHandler.removeMessages(0);
		tickHandler.sendMessageDelayed(
				tickHandler.obtainMessage(0), delayMs);
		final BoardState boardState = (BoardState) model.state;
		// The controller gets a new BoardState built from the model's state rather than the
		// model's own object.
		final BoardState copy = new BoardState(
				boardState);
		final PlayerRow players = (PlayerRow) model.players;
		final int firstStore = ((PitCell) players.entries.get(0)).store.total;
		final int secondStore = ((PitCell) players.entries.get(1)).store.total;
		// The controller is reached through the host activity's boardView, not this view's own
		// field.
		final GameController gc = ((MainActivity) host).boardView.controller;
		gc.started = false;
		final Position scores = gc.scores;
		scores.first = firstStore;
		scores.second = secondStore;
		gc.board = copy;
		gc.chosen = false;
		if (!gc.roundOver) {
			// Hands the turn to the other player before testing whether that player can move.
			gc.player = gc.player == 0 ? 1 : 0;
			final boolean canMove = gc.canMove();
			final BoardSurface surface = gc.surface;
			// With no legal move the turn goes back, the controller's board is counted with
			// BoardRules.remainingSeeds, the round is closed, and an end message is posted after
			// 600 ms.
			if (!canMove) {
				final String noMoveText = Strings.message(gc.language, 12, gc.player);
				final BoardView view = (BoardView) surface;
				view.setStatusText(noMoveText);
				gc.player = gc.player == 0 ? 1 : 0;
				final int leftOver = BoardRules.remainingSeeds(gc.board);
				if (!gc.roundOver) {
					gc.roundOver = true;
					final int collector = gc.collectingPlayer;
					// Leftovers go to the collecting player, e.g. leftOver 9 with collector 1 adds
					// 9 to the second score.
					if (collector == 0) {
						gc.scores.first += leftOver;
					} else {
						gc.scores.second += leftOver;
					}
					final String roundText = Strings.message(gc.language, 81, collector);
					view.setStatusText(roundText);
					final int player = gc.player;
					view.invalidate();
					view.pickingPlayer = player;
					view.lastPlayer = player;
					view.moveKind = 0;
					view.endState = new BoolState(true);
					view.endHandler.removeMessages(0);
					view.endHandler.sendMessageDelayed(view.endHandler.obtainMessage(0), 600);
				}
			} else {
				gc.chosen = false;
				final String turnText = Strings.message(gc.language, 31, gc.player);
				final BoardView view = (BoardView) surface;
				view.setStatusText(turnText);
				final int player = gc.player;
				// In game mode 5, player 0's turn is played by the controller's autoPlay.
				if (player == 0 && gc.gameMode == 5) {
					final String autoText = Strings.message(gc.language, 2, player);
					view.setStatusText(autoText);
					view.controller.autoPlay();
				}
			}
		}
	}

	public final void showGameOver() {
		final MainActivity activity = ((MainActivity) listener);
		activity.gameFinished = true;
		TextView statusView = activity.statusText;
		// Status text comes from TextBuilder(14) passed through TextUtil.decode before the menu is
		// rebuilt with 25.
		String gameOverString = new TextBuilder(14).toString();
		statusView.setText(TextUtil.decode(gameOverString));
		activity.populateMenu(25);
	}

	public final void onPitChosen(int pit) {
		final boolean waiting = waitingChoice;
		final GameController gc = controller;
		// Only the awaited pit sets gc.chosen; any other pit clears the wait and highlights the
		// pit seven further on, e.g. 2 leads to 9.
		if (waiting && pit == pendingPit) {
			waitingChoice = false;
			final PitSnapshot chosen = gc.board.pit(pit);
			gc.chosen = true;
			final String text = Strings.message(gc.language, 2, gc.player);
			final BoardView view = (BoardView) gc.surface;
			view.setStatusText(text);
			view.highlightPit(chosen.index);
			return;
		}
		waitingChoice = false;
		final int target = pit + 7;
		if (target >= 0) {
			final PitSnapshot chosen = gc.board.pit(target);
			final String text = Strings.message(gc.language, 2, gc.player);
			final BoardView view = (BoardView) gc.surface;
			view.setStatusText(text);
			view.highlightPit(chosen.index);
		}
	}

	public final void highlightPit(int pit) {
		// Turns the 0-based index into the 1-based pit number used by seeds and cellMap, e.g. 0
		// becomes 1; the sow message follows after 600 ms.
		currentPit = pit + 1;
		sowHandler.removeMessages(0);
		sowHandler.sendMessageDelayed(sowHandler.obtainMessage(0), 600);
	}

	public final void restart() {
		final GameController gc = controller;
		final BoardState next = new BoardState();
		final boolean mirrored = gc.mirrored;
		final Position scores = gc.scores;
		// Seeds missing to fill all seven pits of a side
		final int firstDeficit = scores.first - 35;
		final int secondDeficit = scores.second - 35;
		if (firstDeficit < 0) {
			// The mirrored flag changes the start pit and direction flag passed to fillDeficit for
			// each side.
			if (mirrored) {
				BoardRules.fillDeficit(next, firstDeficit, 7, false);
			} else {
				BoardRules.fillDeficit(next, firstDeficit, 13, true);
			}
		}
		if (secondDeficit < 0) {
			if (mirrored) {
				BoardRules.fillDeficit(next, secondDeficit, 6, true);
			} else {
				BoardRules.fillDeficit(next, secondDeficit, 0, false);
			}
		}
		final Position updated = gc.scores;
		int first = updated.first;
		int second = updated.second;
		// The higher score gives up 35 and the lower keeps only its remainder mod 5, e.g. 40 and
		// 30 become 5 and 0; equal scores both reset to 0.
		if (first > second) {
			first -= 35;
			updated.first = first;
			updated.second = second % 5;
		} else if (second > first) {
			second -= 35;
			updated.second = second;
			updated.first = first % 5;
		} else {
			updated.first = 0;
			updated.second = 0;
		}
		// The next round starts with player 1 when collectingPlayer is 0 and with player 0
		// otherwise.
		gc.startRound(gc.collectingPlayer != 0 ? 0 : 1, next);
	}

	public final void onSowStep(int row, int col, int state, int pitState) {
		if (locked)
			return; // Ignore while locked
		// row + 1 becomes the shown pit and col becomes its seed count; a count of 0 asks onDraw
		// to print moveKind once.
		showCount = col == 0;
		int pitIdx = row;
		currentPit = pitIdx + 1;
		seeds[currentPit] = col;
		// sowing turns false only for a count of 0 together with state 1.
		sowing = !(col == 0 && state == 1);
		this.moveKind = state;
		if (hoverPit < 0) {
			hoverPit = pitState;
		}
		turnHandler.removeMessages(0);
		turnHandler.sendMessageDelayed(turnHandler
				.obtainMessage(0), delayMs);
		// No sound for state 4 with a count of 0; otherwise sound 1 plays whenever state is
		// positive.
		if (moveKind == 4 && col == 0) {
		} else {
			if (state > 0) {
				((MainActivity) host).playSound(1);
			}
		}
	}

	public final void showInfo(String text) {
		MainActivity mainActivity = (MainActivity) listener;
		// Posts the text to the UI thread, so it can be called from other threads.
		mainActivity.runOnUiThread(new DispatchRunnable(mainActivity, null, text,
				0));
	}

	public final void showPick(int row, int col, boolean isDroppedPit) {
		if (locked)
			return; // Ignore
		// Pit col + 1 is emptied and row becomes the picking player.
		pickedPit = col + 1;
		seeds[pickedPit] = 0;
		pickingPlayer = row;
		selecting = true;
		hoverPit = (-1);
		// A dropped pit advances after 100 ms, any other pick after 600 ms.
		long delayTime = isDroppedPit ? 100 : 600;
		pickHandler.removeMessages(0);
		pickHandler.sendMessageDelayed(pickHandler
				.obtainMessage(0), delayTime);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int w = this.getWidth();
		final int h = this.getHeight();
		final int topMargin = h / 12;
		// This first size, e.g. 154 for width 1080, sets the background height, the frame bottom
		// and pitPadding (15).
		pitSize = w / columns;
		final int pitPadding = pitSize / 10;
		// Draw the board background and its framed play area
		final Rect r = canvas.getClipBounds();
		r.bottom = pitSize * 3;
		canvas.drawRect(r, fillPaint);
		r.top = topMargin;
		r.bottom = pitSize * 2 + topMargin + 36;
		// Pits are resized inside 20 px side margins, e.g. (1080 - 40) / 7 = 148.
		pitSize = (w - 40) / columns;
		canvas.drawRect(r, fillPaint);
		canvas.drawRect(r, strokePaint);
		Rect pitRect = new Rect();
		for (int pitIndex = pitCount; pitIndex > 0; pitIndex--) {
			final PitIndex cell = (PitIndex) cellMap
					.get(Integer.valueOf(pitIndex));
			final int col = cell.column;
			final int left = col * pitSize + 20;
			final int row = cell.row;
			final int top = row * pitSize + topMargin + 20;
			pitRect = new Rect();
			// Bounds are assigned only while drawing, and touch hit-testing reads them.
			pits[cell.row][cell.column].bounds = pitRect;
			pitRect.left = left;
			// Pits 1..7 on the lower row sit 10 px lower than the upper row.
			if (pitIndex < 8) {
				pitRect.top = top + 10;
			} else {
				pitRect.top = top;
			}
			pitRect.right = left + pitSize;
			pitRect.bottom = pitRect.top + pitSize;
			seedDrawer.select(((List) seedDrawer.images).size() - 3, 0, pitRect);
			((Drawable) seedDrawer.current).draw(canvas);
			final int seedCount = seeds[pitIndex];
			final int seedRadius = pitSize / 7;
			final int centerX = pitRect.centerX();
			final int centerY = pitRect.centerY();
			// A negative count draws the last image inset by a quarter pit instead of a number.
			if (seedCount < 0) {
				seedDrawer.select(((List) seedDrawer.images).size() - 1,
						pitSize / 4, pitRect);
				((Drawable) seedDrawer.current).draw(canvas);
			} else {
				canvas.drawText(String.valueOf(seeds[pitIndex]),
						pitRect.centerX(), pitRect.centerY() + 10, textPaint);
			}
			// Seeds are placed around the pit centre
			for (int i = 0; i < seedCount; i++) {
				// Seed i is placed at an angle of i radians, two seed radii from the centre; with
				// radius 21 seed 0 lands 42 px right of centre.
				final double distance = seedRadius * 2;
				final int x = (int) (Math.cos(i) * distance + centerX);
				final int y = (int) (Math.sin(i) * distance + centerY);
				drawSeed(canvas, x, y, seedRadius);
			}
		}
		final int bottom = r.bottom;
		final int spread = pitPadding * 2;
		// Each store row has 68 slots spaced pitPadding apart.
		final int size = columns * 10 - 2;
		int player = -1;
		Iterator it = ((PlayerRow) game.players).entries.iterator();
		while (it.hasNext()) {
			// Starting at -1 makes the first store entry player 0.
			player++;
			final PitCell entry = (PitCell) it.next();
			int stored = entry.store.total;
			if (selecting ? (!selectingPit && pickingPlayer == player)
					: hoverPit == player) {
				stored -= 4;
			}
			for (int k = 0; k < size; k++) {
				if (k < stored) {
					pitRect = new Rect();
					pitRect.left = k * pitPadding;
					// Player 1's store is drawn just below the frame, player 0's near the top
					// edge.
					if (player == 1) {
						pitRect.top = bottom + 10;
					} else {
						pitRect.top = 15;
					}
					pitRect.right = pitRect.left + spread;
					pitRect.bottom = pitRect.top + spread;
					drawSeed(canvas, pitRect.centerX(),
							pitRect.centerY(), pitPadding);

				} else {
					// At the first slot past the stored count, the count is printed over the last
					// seed drawn; an empty store prints nothing and a full row of 68 never prints.
					if (k != 0) {
						canvas.drawText(String.valueOf(stored),
								pitRect.centerX(), pitRect.centerY() + 4,
								textPaint);
					}
					break;
				}
			}

		}
		// Draw motion
		if (moveKind > -1) {
			// This return also skips the picked-seed marker drawn after this block.
			if (!selectingPit && game.turn == null && (!animating || !selecting)) {
				return;
			}
			final PitIndex index = (PitIndex) cellMap
					.get(Integer.valueOf(currentPit));
			final Rect pitView = pits[index.row][index.column].bounds;
			// Draw outer seed
			final int c2;
			final PlayerRow players = (PlayerRow) game.players;
			boolean computer = ((PitCell) players.entries.get(players.current)).computer;
			if (computer) {
				c2 = 1;
			} else {
				c2 = 0;
			}
			// moveKind 0 gives image 2 for a computer player and 3 otherwise; any other moveKind
			// gives 1 or 0.
			final int image = (moveKind == 0) ? (c2 == 1 ? 2 : 3)
					: c2;
			if (!((selecting && currentPit == pickedPit) ||
					(selecting && game.turn == null))) {
				seedDrawer.select(image, 0, pitView);
				((Drawable) seedDrawer.current).draw(canvas);
				if (showCount) {
					// Cleared here so the count shows only on the first redraw after a sow step.
					showCount = false;
					canvas
						.drawText(String.valueOf(moveKind), pitView
								.centerX(), pitView.centerY(),
								textPaint);
				}
			}
		}
		if (selecting) {
			// Image 5 marks player 1's pick and 4 player 0's.
			final int image = (pickingPlayer == 1) ? 5 : 4;
			// Draw user seed at top
			final int picked = pickedPit;
			final PitIndex pitIndex = (PitIndex) cellMap
					.get(Integer.valueOf(picked));
			seedDrawer.select(image, 0, pits[pitIndex.row][pitIndex.column].bounds);
			((Drawable) seedDrawer.current).draw(canvas);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PitIndex cell = null;
			// A hit pit holding seeds ends the search; an empty hit pit is overwritten by the next
			// entry, so it survives only as the last entry visited.
			Iterator it = cellMap.entrySet().iterator();
			while (it.hasNext()) {
				cell = (PitIndex) ((Map.Entry) it.next()).getValue();
				final int row = cell.row;
				final int col = cell.column;
				if (!pits[row][col].bounds.contains(x, y)) {
					cell = null;
					continue;
				}
				if (seeds[cell.index] > 0) {
					break;
				}
			}
			if (cell != null) {
				int pitNumber = cell.index;
				currentPit = pitNumber;
				final BoardView surfaceView = ((MainActivity) host).boardView;
				try {
					// Passes the 0-based pit index to the controller.
					surfaceView.controller.selectPit(pitNumber - 1);
				} catch (NullPointerException e) {
					// Ignored: the touch is dropped
				}
			}
			// Every down event is consumed, hit or not; other actions go to View.
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setBoard(BoardState state) {
		Position p = controller.scores;
		animating = false;
		locked = false;
		// Pit i of the state fills seeds slot i + 1.
		for (int i = 0; i < pitCount; i++) {
			seeds[1 + i] = state.pit(i).seedCount;
		}
		final Iterator it = ((PlayerRow) game.players).entries
				.iterator();
		while (it.hasNext()) {
			((PitCell) it.next()).store.total = (0);
		}
		this.game.state = (state);
		int first = p.first;
		int second = p.second;
		PlayerRow players = (PlayerRow) game.players;
		((PitCell) players.entries.get(0)).store.total = (first);
		((PitCell) players.entries.get(1)).store.total = (second);
		invalidate();
	}

	public final TextPaint textPaint = new TextPaint();

	public void setStatusText(String s) {
		// Changes a TextView, so callers must be on the UI thread.
		final TextView statusView = ((MainActivity) listener).statusText;
		statusView.setText(s);
	}

}
