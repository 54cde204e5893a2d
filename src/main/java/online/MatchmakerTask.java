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
        new Handler(Looper.getMainLooper()).post(this::step);
    }

    void step() {
        Matchmaker m = owner;
        if (m.matched || m.cancelled) {
            m.timer.cancel();
            queue.child(m.matchKey).write(null);
            return;
        }
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("id", m.userId);
        entry.put("code", m.code);
        queue.child(m.matchKey).write(entry);
        queue.addValueListener(this);
    }

    @Override
    public void onValue(Object value) {
        queue.removeListener(this);
        Matchmaker m = owner;
        if (m.matched || m.cancelled || value == null) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            if (e.getKey().equals(m.matchKey)) continue;
            if (m.matchKey.compareTo(e.getKey()) > 0) {
                String other = (String) ((Map) e.getValue()).get("id");
                String room = other + "-" + m.userId;
                queue.child(e.getKey()).write(null);
                queue.child(m.matchKey).write(null);
                // cleared first: a pair matched again gets the same room, and an unchanged value fires nothing
                queue.getRoot().child(other).write(null);
                queue.getRoot().child(other).write(room);
                m.matched = true;
                m.timer.cancel();
                m.channel.close();
                m.host.startNewGame(1, room, room);
                m.load(other);
            }
            return;
        }
    }
}
