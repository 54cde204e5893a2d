package online;

import com.brarelin.pallanguzhi.MainActivity;

import sync.SyncChannel;

/** The current online room: our side (1 starts), whose turn, the session channel; state 71 = quitting. */
public final class OnlineSession {
    public final MainActivity activity;
    public String roomId;
    public int side, turn;
    public SyncChannel channel;
    public int state;

    public OnlineSession(MainActivity activity) {
        this.activity = activity;
    }
}
