/*
 * Runs one of two timed jobs picked by mode. Mode 0 clears exitPending, ending the two-second
 * double-press exit window that ExitFlow opened. Mode 1 checks the board controller once and then
 * posts a new mode 1 task one second later, which forms a repeating poll.
 */
package app.ads;

import com.brarelin.pallanguzhi.MainActivity;

import control.GameController;
import game.BoardView;
import model.Hint;
import api.BoardSurface;

public final class TimedTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public TimedTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.exitPending = false;
                break;
            default:
                MainActivity main = this.activity;

                BoardView boardRef = main.boardView;
                if (boardRef != null) {
                    GameController controller = boardRef.controller;

                    if (!controller.stopped && controller.pendingToken != -1) {
                        Hint hint = controller.hint;

                        // A hint is used only when it is valid, its token equals pendingToken and
                        // the stage is 0; a pit of -1 shows game over, while any other pit is
                        // highlighted and pendingToken is set to -1 so later ticks no longer match
                        // it.
                        if (hint != null && controller.pendingToken == hint.token && hint.valid) {
                            int stage = controller.stage;
                            if (stage == 0) {
                                int hintPit = hint.pit;
                                BoardSurface surface = controller.surface;

                                if (hintPit == -1) {
                                    ((BoardView) surface).showGameOver();
                                } else {
                                    controller.pendingToken = -1;
                                    ((BoardView) surface).highlightPit(hintPit);
                                }
                            }
                        }
                    }
                }

                // The repost sits outside the null check, so polling continues even while
                // boardView is null.
                main.handler.postDelayed(new TimedTask(main,1), 1000);
        }
    }
}
