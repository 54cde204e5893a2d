/*
 * Each timer tick moves to the main thread. If the search is over, it deletes our queue entry.
 * Otherwise it rewrites the entry with our id and code and reads the whole queue once. Only the
 * side with the larger matchKey proposes a room, so of two waiting players just one acts.
 */
package online;

import android.os.Handler;
import android.os.Looper;

import database.DbNode;
import database.ValueListener;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/** One round of the search: list ourselves in queue/, read it once; the newer of two entries proposes a room. */
public final class MatchmakerTask extends TimerTask implements ValueListener {
    public final Matchmaker owner;
    public final DbNode queue;

    public MatchmakerTask(Matchmaker owner) {
        this.owner = owner;
        queue = owner.database.getRoot().child("queue");
    }

    @Override
    public void run() {
        // The timer runs on its own thread; posting keeps the state changes and the game start on
        // the main looper.
        new Handler(Looper.getMainLooper()).post(this::step);
    }

    void step() {
        // Checked on every tick: once matched or cancelled, the timer stops and our queue entry is
        // deleted.
        if (owner.matched || owner.cancelled) {
            owner.timer.cancel();
            queue.child(owner.matchKey).write(null);
            return;
        }
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("id", owner.userId);
        entry.put("code", owner.code);
        queue.child(owner.matchKey).write(entry);
        // onValue removes this listener, so each tick reads the queue exactly once.
        queue.addValueListener(this);
    }

    @Override
    public void onValue(Object value) {
        queue.removeListener(this);
        if (owner.matched || owner.cancelled || value == null) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            if (e.getKey().equals(owner.matchKey)) continue;
            // Example with keys k1 and k2: the k2 side sees that k1 is smaller and proposes, while
            // the k1 side sees k2 as larger and waits.
            if (owner.matchKey.compareTo(e.getKey()) > 0) {
                String other = (String) ((Map) e.getValue()).get("id");
                // Room is <other>-<own id>; the other side loads stats for the part after '-'.
                String room = other + "-" + owner.userId;
                // Both queue entries are removed before the room is sent.
                queue.child(e.getKey()).write(null);
                queue.child(owner.matchKey).write(null);
                // cleared first: a pair matched again gets the same room, and an unchanged value fires nothing
                queue.getRoot().child(other).write(null);
                queue.getRoot().child(other).write(room);
                owner.matched = true;
                owner.timer.cancel();
                owner.channel.close();
                // The proposer starts as player 1, and the receiver of the room starts as player
                // 2.
                owner.host.startNewGame(1, room, room);
                owner.load(other);
            }
            // The return sits inside the loop, so each tick considers only the first other entry
            // in map order; if that entry has the larger key, the next tick tries again.
            return;
        }
    }
}
