/*
 * Watches only one SyncChannel at a time: launch closes any previous channel before opening the
 * next. With create, the own invite node is first set to "waiting" and then watched. Otherwise the
 * node named by the code is watched.
 */
package compat;

import com.brarelin.pallanguzhi.MainActivity;

import database.DbClient;

import surface.MessageListener;

import sync.SyncChannel;

/** Invite by code: the host waits at invites/<own id>; a joiner reads invites/<code> once and writes the room name. */
public final class Launcher implements MessageListener {
    public final MainActivity host;
    public final String userId;
    public String code;
    public SyncChannel channel;

    public Launcher(MainActivity host, String userId) {
        this.host = host;
        this.userId = userId;
    }

    public void launch(String code, boolean create) {
        if (channel != null) channel.close();
        this.code = code;
        if (create) DbClient.getInstance().getReference("invites/" + userId).write("waiting");
        channel = new SyncChannel(this, "invites/" + (create ? userId : code));
    }

    @Override
    public void onMessage(String value, boolean absent) {
        // A null code marks the waiting side. It starts only when a room name containing '-'
        // arrives, and it loads stats for the id after the first '-'.
        if (code == null) {
            if (absent || !value.contains("-")) return;
            channel.close();
            host.startNewGame(1, value, value);
            host.matchmaker.load(value.substring(value.indexOf('-') + 1));
            return;
        }
        // The joiner acts on a single value: the channel closes first, and any value other than
        // "waiting" ends the attempt.
        channel.close();
        if (!"waiting".equals(value)) return;
        // Room is <code>-<own id>; code 42 and id 17 give "42-17", and the host loads stats for
        // "17".
        String room = code + "-" + userId;
        channel.send(room);
        host.startNewGame(2, room, room);
        host.matchmaker.load(code);
    }
}
