/*
 * seen records whether any value has arrived, and each kind treats the first value differently.
 * For the inbox, a later room name containing '-' starts a game as player 2, stops the search and
 * loads the opponent. For stats, only the first value counts, and absent data yields fresh stats
 * titled with the id.
 */
package online;

import stats.PlayerStats;

import surface.MessageListener;

import sync.SyncChannel;

/** Kind 1: our inbox (a proposed room); 0 / 2: first read of our / the opponent's stats. */
public final class MatchmakerCallback implements MessageListener {
    public final Matchmaker owner;
    public final int kind;
    public final String id;
    public SyncChannel reader;
    public boolean seen;

    public MatchmakerCallback(Matchmaker owner, int kind) {
        this(owner, kind, null);
    }

    public MatchmakerCallback(Matchmaker owner, int kind, String id) {
        this.owner = owner;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public void onMessage(String value, boolean absent) {
        boolean first = !seen;
        seen = true;
        if (kind == 1) {
            // the first value is what the node held before the search (the sign-in claim)
            if (first || absent || !value.contains("-") || owner.matched || owner.cancelled) return;
            // matched is set first so that the queue task and any later inbox value stand down.
            owner.matched = true;
            owner.timer.cancel();
            owner.channel.close();
            owner.host.startNewGame(2, value, value);
            // The room is <receiver>-<proposer>: proposer 34 writes "12-34" to player 12's node,
            // and player 12 then loads stats for "34".
            owner.load(value.substring(value.indexOf('-') + 1));
            return;
        }
        // Kind 0 keeps listening through its DataRef but ignores later values.
        if (!first) return;
        PlayerStats stats = absent ? new PlayerStats() : PlayerStats.fromJson(value);
        if (absent) stats.title = id;
        if (kind == 0) {
            owner.stats.first = owner.records.turn = stats;
        } else {
            owner.stats.second = stats;
            // reader is set only by load, so only kind 2 closes a channel here.
            reader.close();
        }
    }
}
