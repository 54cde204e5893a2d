/*
 * Drives the board animation as a chain of delayed messages. Each GameHandler performs the step
 * picked by its messageCode on the shared BoardView and its BoardModel, then usually queues the
 * next step on another of the view's handlers after delayMs. The steps start a move from a chosen
 * pit, advance a sow, capture the pits listed in the view's history, sweep leftover seeds at game
 * end, and report the result with score and stats updates. Before each reschedule, pending
 * messages of code 0 on the target handler are removed, so repeated scheduling leaves only the
 * latest queued message.
 */
package app.game;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import dialogs.DialogSpec;

import model.BoardModel;

import api.Animatable;

import cells.PitCell;

import com.brarelin.pallanguzhi.MainActivity;

import control.GameController;

import counters.IntBox;

import app.core.BoolState;
import items.ScoreEntry;
import data.WinLoss;

import game.BoardView;

import holders.Holder;

import io.JsonFiles;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import messages.MessageSink;

import org.json.JSONObject;

import pits.PitFiles;
import pits.PitSnapshot;

import model.Position;

import seeds.SeedMath;

import pits.BoardState;
import states.Turn;

import stats.PlayerStats;

import store.DataRef;

import text.Texts;

import text.Strings;

import players.PlayerRow;

/**
 * Runs one step of the board animation of {@link BoardView} per message;
 * the message code given at construction picks the step.
 */
public final class GameHandler extends Handler {
  public final int messageCode;
  public final BoardView board;

  public GameHandler(BoardView board, int messageCode) {
    super();
    this.messageCode = messageCode;
    this.board = board;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void handleMessage(Message msg) {
    BoardView b = board;
    switch (messageCode) {
      case 0: {
        // Capture the seeds of the next listed pit, or start the next turn.
        b.invalidate();
        // history lists the pit indices to capture; when none remain, the animation stops and the
        // next turn begins.
        if (b.history.isEmpty()) {
          b.animating = false;
          b.startTurn();
          return;
        }
        // The head is only read here, not removed; the default step removes it. Here the view slot
        // is the pit index plus one, so pit 3 uses seeds[4].
        int i = (Integer) b.history.get(0);
        b.pickedPit = i + 1;
        b.seeds[b.pickedPit] = 0;
        BoardModel model = b.game;
        PitSnapshot p = ((BoardState) model.state).pit(i);
        PlayerRow players = (PlayerRow) model.players;
        PitCell cell = (PitCell) players.entries.get(players.current);
        // The seeds go to the store of the player who is current in the PlayerRow, and the pit is
        // emptied in the model as well as on screen.
        IntBox score = cell.store;
        int seedCount = p.seedCount;
        score.total += seedCount;
        p.seedCount = 0;
        b.pickingPlayer = players.current;
        b.selecting = true;
        b.hoverPit = -1;
        Handler handler = b.pickHandler;
        long delay = b.delayMs;
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), delay);
        return;
      }
      case 1: {
        // Advance the current turn by one step.
        b.invalidate();
        // A tick that arrives after the animation was stopped is ignored.
        if (!b.animating) return;
        BoardModel model = b.game;
        Object turnObj = model.turn;
        Animatable animatableObj = (Animatable) model.animatable;
        // The branch depends on model.turn and model.pendingTurn. With both null the sow has ended
        // and captures are checked. With only pendingTurn set, a pick is shown. With only turn
        // set, one more sow step runs. With both set, a pick is shown and the turn is cleared once
        // done.
        if (turnObj == null) {
          Object pendingTurnObj = model.pendingTurn;
          if (pendingTurnObj == null) {
            BoardView view = (BoardView) animatableObj;
            view.animating = false;
            if (view.locked) return;
            int pitIndex = view.currentPit;
            BoardModel model2 = view.game;
            ArrayList list = new ArrayList<>();
            BoardState cycleState = (BoardState) model2.state;
            // currentPit equal to the pit count wraps to pit 0. That pit and the one opposite it,
            // 13 - index (pit 2 faces pit 11), are queued for capture when they hold seeds.
            PitSnapshot pit = cycleState.pit(
                (pitIndex == cycleState.pits.size()) ? 0 : pitIndex);
            int seedCount = pit.seedCount;
            int index = pit.index;
            if (seedCount > 0) {
              list.add(Integer.valueOf(index));
            }
            PitSnapshot p = ((BoardState) model2.state)
                .pit(13 - index);
            if (p.seedCount > 0) {
              list.add(Integer.valueOf(p.index));
            }
            view.history = list;
            // With nothing to capture, the next turn starts at once; otherwise animating is set
            // again and the drop step works through the list.
            if (list.isEmpty()) {
              view.startTurn();
              return;
            }
            view.animating = true;
            Handler handler = view.dropHandler;
            long delay = view.delayMs;
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0), delay);
            return;
          }
          Turn pending = (Turn) pendingTurnObj;
          int nextPit = pending.nextPit;
          boolean done = pending.done;
          ((BoardView) animatableObj).showPick(pending.start, nextPit, done);
        } else {
          Object pendingObj = model.pendingTurn;
          if (pendingObj == null) {
            Turn turn = (Turn) turnObj;
            boolean capture = turn.capture;
            int index = turn.index;
            PlayerRow players = turn.players;
            int depth = turn.depth;
            PitSnapshot p = turn.pit;
            // A capturing turn is parked in pendingTurn so the next tick shows its pick. If its
            // pit is null, it is marked done and the sow step is drawn with the fixed arguments 0
            // and 4, leaving pendingTurn set.
            if (capture && p != null) {
              model.pendingTurn = turn;
            } else if (capture && p == null) {
              model.pendingTurn = turn;
              turn.done = true;
              int nextPit = turn.nextPit;
              ((BoardView) animatableObj).onSowStep(
                  nextPit, 0, 4, turn.start);
              return;
            } else {
              // A non-capturing turn with a null pit stops here and leaves model.turn unchanged.
              if (p == null) return;
            }
            // sow returns the turn for the following step, which the next tick picks up.
            model.turn = p.sow(animatableObj, depth, players, index);
            return;
          }
          Turn pending = (Turn) pendingObj;
          int nextPit = pending.nextPit;
          boolean done = pending.done;
          ((BoardView) animatableObj).showPick(pending.start, nextPit, done);
          // A done turn is cleared so the next tick reaches the capture check. pendingTurn is
          // cleared after either pick branch.
          if (((Turn) model.pendingTurn).done) model.turn = null;
        }
        model.pendingTurn = null;
        return;
      }
      case 2: {
        // Start a move from the chosen pit when the current player owns it and it holds seeds.
        int pitIndex = b.currentPit - 1;
        BoardModel model = b.game;
        int owner = ((BoardState) model.state).pit(pitIndex).owner;
        PlayerRow players = (PlayerRow) model.players;
        // The pit's owner becomes the current player. The row test then checks that the pit lies
        // on that player's side: a player not in the top row owns indices 7 and up, and a top-row
        // player owns indices below 7. So pit 9 counts only for a bottom-row player.
        players.current = owner;
        PitCell player = (PitCell) players.entries.get(owner);
        PitSnapshot pit =
            ((BoardState) model.state).pit(pitIndex);
        boolean ownPit = (!player.topRow)
            ? pit.index >= 7
            : pit.index < 7;
        if (!ownPit || pit.seedCount <= 0 || pit.seedCount <= -1) {
          // not a movable pit
        } else {
          PitSnapshot p = ((BoardState) model.state).pit(pitIndex);
          int seedCount = p.seedCount;
          p.seedCount = 0;
          // The pit is emptied and a Turn recorded even when the view is locked; only the
          // animation start and the turn tick are skipped then. moveKind takes the picked seed
          // count, which step 4 reads.
          if (!b.locked) {
            int i = p.index + 1;
            b.currentPit = i;
            b.seeds[i] = 0;
            b.sowing = false;
            b.animating = true;
            b.hoverPit = -1;
            b.moveKind = seedCount;
            Handler handler = b.turnHandler;
            long delay = b.delayMs;
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0), delay);
          }
          model.turn = new Turn(SeedMath.snapshotOf(p),
              p.owner, p.index, players, seedCount);
        }
        return;
      }
      case 3: {
        // Finish the game: sweep the remaining seeds, then show the result.
        b.invalidate();
        // When endState.initial is false, control goes straight to the result. Otherwise the sweep
        // alternates: a tick with a pick shown clears it, and a tick with current set moves one
        // non-empty pit into lastPlayer's store. Once no pit holds seeds, current is cleared so
        // the following tick shows the result.
        BoolState f = b.endState;
        if (!f.initial) {
          // fall through to showing the result below
        } else if (b.selecting) {
          b.seeds[b.currentPit] = 0;
          b.selecting = false;
          b.selectingPit = false;
          Handler handler = b.endHandler;
          long delay = b.delayMs;
          handler.removeMessages(0);
          handler.sendMessageDelayed(handler.obtainMessage(0), delay);
          return;
        } else if (f.current) {
          int lastPlayer = b.lastPlayer;
          BoardModel model = b.game;
          IntBox sweep = null;
          int foundIndex = -1;
          // Only the first pit with seeds, in list order, is swept per tick.
          Iterator iterator = ((BoardState) model.state).pits.iterator();
          while (iterator.hasNext()) {
            PitSnapshot p = (PitSnapshot) iterator.next();
            if (p.seedCount > 0) {
              foundIndex = p.index;
              break;
            }
          }
          if (foundIndex >= 0) {
            PitCell cell = (PitCell) ((PlayerRow) model.players).entries.get(lastPlayer);
            IntBox score = cell.store;
            int seedCount = ((BoardState) model.state).pit(foundIndex).seedCount;
            score.total += seedCount;
            ((BoardState) model.state).pit(foundIndex).seedCount = 0;
            sweep = new IntBox();
            sweep.value = foundIndex;
          } else {
            f.current = false;
          }
          if (sweep != null) {
            b.selecting = true;
            b.selectingPit = true;
            int next = sweep.value + 1;
            b.pickedPit = next;
            b.currentPit = next;
            b.seeds[next] = 0;
          }
          Handler handler = b.endHandler;
          long delay = b.delayMs;
          handler.removeMessages(0);
          handler.sendMessageDelayed(handler.obtainMessage(0), delay);
          return;
        }
        // show the result
        {
          MainActivity act = (MainActivity) b.host;
          BoardView v = act.boardView;
          String doneMsg = Texts.read(new byte[]{},
              v.messages);
          MainActivity result = (MainActivity) v.listener;
          result.statusText.setText(doneMsg);
          GameController controller = v.controller;
          Position ps = controller.scores;
          int first = ps.first;
          int second = ps.second;
          // winnerIndex is 0 when the first score is higher, -1 on a tie and 1 otherwise; scores
          // 30 and 40 give 1.
          int winnerIndex = (first > second) ? 0 : ((second == first) ? -1 : 1);
          controller.stopped = true;
          controller.running = false;
          ArrayList<Object> entries = new ArrayList<>();
          entries.add(new ScoreEntry((String) v.titleSpec.leftName, ps.first));
          entries.add(new ScoreEntry((String) v.titleSpec.rightName, ps.second));
          DialogSpec sp = v.titleSpec;
          Holder alert = new Holder(25, false);
          alert.value = entries;
          sp.resultHolder = alert;
          // Online stats count winnerIndex 1 as a win worth 4 points and every other outcome, ties
          // included, as a loss. They are saved only with a signed-in user, loaded stats and a
          // stats reference.
          boolean winnerIsPlayer1 = !(winnerIndex != 1);
          if (result.onlineGame) {
            Object user = result.auth.user;
            if (user != null) {
              BoardModel records = result.matchmaker.records;
              PlayerStats stats = (PlayerStats) records.turn;
              if (stats != null) {
                if (winnerIsPlayer1) {
                  stats.wins += 1L;
                  stats.points += (long) 4;
                } else {
                  stats.losses += 1L;
                }
                DataRef statsRef = (DataRef) records.players;
                if (statsRef != null) {
                  String s = stats.toString();
                  statsRef.write(s);
                }
              }
            }
          }
          // A tie shows two message texts. A decided game picks an opponent key from gameType and,
          // in gameMode 5, also records the outcome in the local stats file.
          if (winnerIndex == -1) {
            MessageSink title = result.messages;
            String caption = Texts.read(new byte[]{},
                title);
            MessageSink strings = result.messages;
            String message = Texts.read(new byte[]{},
                strings);
            Holder results = (Holder) sp.resultHolder;
            result.showResult(caption, message, results);
          } else {
            String opponentHint;
            // Game types other than 53, 75 and 85 use an empty key.
            switch (result.gameType) {
              case 53:
                opponentHint = Texts.readRaw(new byte[]{});
                break;
              case 75:
                opponentHint = Texts.readRaw(new byte[]{});
                break;
              case 85:
                opponentHint = Texts.readRaw(new byte[]{});
                break;
              default:
                opponentHint = "";
                break;
            }
            if (result.gameMode == 5) {
              boolean won = winnerIndex == 1;
              result.logEvent(opponentHint, won);
              Context ctx = result.getApplicationContext();
              boolean isWin = winnerIndex == 1;
              File statsFile = new File(ctx.getFilesDir(),
                  PitFiles.STATS_FILE);
              // The stats file is read whole, and text that fails to parse starts a fresh JSON
              // object. findRecord still reads the record for the key from the same text.
              String content = JsonFiles.readText(statsFile);
              JSONObject root;
              try {
                root = new JSONObject(content);
              } catch (Exception e) {
                root = new JSONObject();
              }
              WinLoss stats = JsonFiles.findRecord(content, opponentHint);
              if (isWin) stats.wins++;
              else stats.losses++;
              // total is recomputed from wins and losses rather than incremented: 3 wins and 2
              // losses give 5.
              stats.total = stats.wins + stats.losses;
              writeStats: {
                try {
                  // If the record cannot be put into the JSON, the labeled break skips the file
                  // write, but the result is still shown.
                  root.put(opponentHint, JsonFiles.toJson(stats));
                } catch (Exception err) {
                  // nothing is written when the record cannot be stored
                  break writeStats;
                }
                String json = root.toString();
                // The closes are nested so that a close failure is added as suppressed to the
                // write failure. Any IOException is printed, and the result dialog still follows.
                try {
                  FileWriter fw = new FileWriter(statsFile);
                  try {
                    BufferedWriter bw = new BufferedWriter(fw);
                    try {
                      bw.write(json);
                    } catch (Throwable e) {
                      try { bw.close(); } catch (Throwable x) { e.addSuppressed(x); }
                      throw e;
                    }
                    bw.close();
                  } catch (Throwable x) {
                    try { fw.close(); } catch (Throwable y) { x.addSuppressed(y); }
                    throw x;
                  }
                  fw.close();
                } catch (IOException ioErr) {
                  ioErr.printStackTrace();
                }
              }
            }
            String caption = Strings.resultTitle(result.gameMode, 92, winnerIndex);
            MessageSink strings = result.messages;
            String nextHint = Texts.read(new byte[]{},
                strings);
            Holder results = (Holder) sp.resultHolder;
            result.showResult(caption, nextHint, results);
          }
          return;
        }
      }
      case 4: {
        // Repeat the move step once more when asked to, else go on with the tick handler.
        b.invalidate();
        // moveKind holds the picked seed count from step 2. With sowing set and exactly one seed,
        // the turn step runs once more with moveKind dropped to 0, so the repeat happens at most
        // once per pick. Every other case goes to the tick handler.
        boolean showMoves = b.sowing;
        long delay = b.delayMs;
        if (showMoves) {
          int moveKind = b.moveKind;
          if (moveKind == 1) {
            b.moveKind = moveKind - 1;
            Handler h = b.turnHandler;
            h.removeMessages(0);
            h.sendMessageDelayed(h.obtainMessage(0), delay);
            return;
          }
        }
        Handler h = b.tickHandler;
        h.removeMessages(0);
        h.sendMessageDelayed(h.obtainMessage(0), delay);
        return;
      }
      default: {
        // Move on to the next listed pit, or to the tick handler.
        b.invalidate();
        // A shown pick ends with sound 2, and its seeds slot is zeroed before the next entry.
        if (b.selecting) {
          ((MainActivity) b.host).playSound(2);
          b.selecting = false;
          b.seeds[b.pickedPit] = 0;
        }
        ArrayList<?> list = b.history;
        long delay = b.delayMs;
        // A null or empty history hands over to the tick handler. Otherwise the head is removed
        // into pickedPit and the drop step runs again.
        if (list == null || list.isEmpty()) {
          Handler h3 = b.tickHandler;
          h3.removeMessages(0);
          h3.sendMessageDelayed(h3.obtainMessage(0), delay);
        } else {
          b.pickedPit = (Integer) b.history.remove(0);
          Handler h2 = b.dropHandler;
          h2.removeMessages(0);
          h2.sendMessageDelayed(h2.obtainMessage(0), delay);
        }
        return;
      }
    }
  }
}
