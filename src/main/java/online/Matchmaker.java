/*
 * Points database at this user's stats node and starts a DataRef there, whose kind-0 callback
 * stores our stats. load reads another player's stats once. The search fields are shared with
 * MatchmakerTask and the inbox callback, and either of them stops the timer and closes channel on
 * a match.
 */
package online;

import com.brarelin.pallanguzhi.MainActivity;

import database.DbClient;
import database.DbNode;

import java.util.Timer;

import model.BoardModel;
import model.Holder;

import store.DataRef;

import sync.SyncChannel;

/** Random-opponent search, and the player stats (own in stats.first, opponent's in stats.second). */
public final class Matchmaker {
    public final MainActivity host;
    public DbNode database;
    public String matchKey, code, userId;
    public boolean matched, cancelled;
    public SyncChannel channel;
    public Timer timer;
    public MatchmakerTask task;
    public Holder stats;
    public BoardModel records;

    public Matchmaker(String uid, String userId, MainActivity host) {
        this.userId = userId;
        this.host = host;
        database = DbClient.getInstance().getReference("stats/" + userId);
        stats = new Holder();
        // records serves only as a holder: players keeps the stats DataRef, and turn gets our
        // loaded stats.
        records = new BoardModel(null);
        records.players = new DataRef(new MatchmakerCallback(this, 0, userId), "stats/" + userId);
    }

    /** Reads the other player's stats once into stats.second. */
    public void load(String id) {
        // The callback closes its own reader after the first value, so each load reads once.
        MatchmakerCallback callback = new MatchmakerCallback(this, 2, id);
        callback.reader = new SyncChannel(callback, "stats/" + id);
    }
}
