package control;

import api.BoardSurface;
import cells.PitCell;
import com.brarelin.pallanguzhi.MainActivity;
import game.BoardView;
import messages.MessageSink;
import model.Hint;
import model.Position;
import pits.BoardState;
import pits.PitSnapshot;
import players.PlayerRow;
import res.Catalog;
import seeds.SeedMath;
import states.Turn;
import text.Strings;
import util.TextUtil;

import java.util.ArrayList;

/** Whose turn it is, the scores, touches and the computer player. */
public final class GameController {
    public final BoardSurface surface;
    public MessageSink language;
    public int player;
    // Copy of the board made each turn
    public BoardState board;
    public Position scores = new Position();
    public boolean started, chosen, roundOver, mirrored, autoStart, running, stopped;
    public int collectingPlayer, gameMode, gameType;
    public Hint hint;
    public int pendingToken = -1;
    public int stage;
    public int token;

    public GameController(BoardSurface surface, MessageSink language) {
        this.surface = surface;
        this.language = language;
    }

    /** Starts a game (or round) on b; firstPlayer moves first. */
    public void start(int firstPlayer, BoardState b) {
        stopped = roundOver = chosen = started = false;
        running = true;
        hint = null;
        pendingToken = -1;
        stage = 0;
        mirrored = autoStart;
        BoardView view = (BoardView) surface;
        ((PitCell) ((PlayerRow) view.game.players).entries.get(0)).computer = gameMode == 5;
        view.game.turn = null;
        view.game.pendingTurn = null;
        view.history = new ArrayList();
        view.idle = false;
        view.setBoard(b);
        player = 1 - firstPlayer;
        view.startTurn();
    }

    /** Next round on next, keeping the scores; the game ends when a side has every pit burnt. */
    public void startRound(int firstPlayer, BoardState next) {
        for (int side = 0; side < 2; side++) {
            boolean open = false;
            for (PitSnapshot p : next.pits) {
                open |= p.owner == side && p.seedCount >= 0;
            }
            if (!open) {
                ((BoardView) surface).showGameOver();
                return;
            }
        }
        start(firstPlayer, next);
    }

    /** True if the player to move has seeds; else the other side collects the rest. */
    public boolean canMove() {
        for (PitSnapshot p : board.pits) {
            if (p.owner == player && p.seedCount > 0) {
                return true;
            }
        }
        collectingPlayer = 1 - player;
        return false;
    }

    /** A touch on pit (0-based). */
    public void selectPit(int pit) {
        BoardView view = (BoardView) surface;
        if (stopped || !running || roundOver || view.animating || chosen) {
            return;
        }
        if (player == 0 && (gameMode == 5 || gameType == 99)) {
            view.showInfo(TextUtil.decode(new Catalog(24).toString()));
            return;
        }
        PitSnapshot p = board.pit(pit);
        if (p.owner != player || p.seedCount <= 0) {
            return;
        }
        chosen = true;
        if (gameType == 99) {
            ((MainActivity) view.host).matchChannel.send("       " + pit);
            view.waitingChoice = true;
            view.pendingPit = pit;
            return;
        }
        view.setStatusText(Strings.message(language, 2, player));
        view.highlightPit(pit);
    }

    /** The computer (player 0) picks its pit; TimedTask plays it. */
    public void autoPlay() {
        int[] pick = new int[1];
        search(board, new PlayerRow(), 0, gameType == 75 ? 3 : gameType == 53 ? 2 : 1, pick);
        hint = new Hint(++token, pick[0], true);
        pendingToken = token;
        stage = 0;
    }

    /**
     * Best store difference (player 0 minus player 1) player can reach on b in plies moves,
     * max for player 0, min for player 1; pick[0] = its pit (lowest on ties, -1 if none).
     */
    public static int search(BoardState b, PlayerRow row, int player, int plies, int[] pick) {
        int best = 0;
        pick[0] = -1;
        for (PitSnapshot p : b.pits) {
            if (p.owner != player || p.seedCount <= 0) {
                continue;
            }
            BoardState copy = new BoardState(b);
            PlayerRow r = new PlayerRow();
            for (int i = 0; i < 2; i++) {
                ((PitCell) r.entries.get(i)).store.total = ((PitCell) row.entries.get(i)).store.total;
            }
            playMove(copy, r, p.index);
            int v = plies > 1 ? search(copy, r, 1 - player, plies - 1, new int[1]) : value(r);
            if (pick[0] < 0 || (player == 0 ? v > best : v < best)) {
                best = v;
                pick[0] = p.index;
            }
        }
        return pick[0] < 0 ? value(row) : best;
    }

    static int value(PlayerRow r) {
        return ((PitCell) r.entries.get(0)).store.total - ((PitCell) r.entries.get(1)).store.total;
    }

    /** Plays a whole move from pit on b, as the board animates it: sowing, pick-ups, fours, end capture. */
    public static void playMove(BoardState b, PlayerRow players, int pit) {
        PitSnapshot p = b.pit(pit);
        players.current = p.owner;
        Turn t = new Turn(SeedMath.snapshotOf(p), p.owner, p.index, players, p.seedCount);
        p.seedCount = 0;
        int endPit = -1;
        for (int steps = 0; t != null && steps < 10000; steps++) {
            if (t.pit == null) {
                endPit = t.nextPit;
                break;
            }
            PitSnapshot from = t.pit;
            t = from.sow(null, t.depth, players, t.index);
            if (t == null) {
                endPit = from.next().index;
            }
        }
        if (endPit >= 0) {
            PitSnapshot c = b.pit((endPit + 1) % 14);
            for (PitSnapshot q : new PitSnapshot[] {c, b.pit(13 - c.index)}) {
                if (q.seedCount > 0) {
                    ((PitCell) players.entries.get(players.current)).store.total += q.seedCount;
                    q.seedCount = 0;
                }
            }
        }
    }
}
