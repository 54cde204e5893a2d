/*
 * Turns the first callback into exactly one AuthCallback result. For kind 6, an absent code node
 * means the code is free: the code is claimed with the uid, stored in the user's node and
 * reported. A taken code asks for another one. For the user node, absent data asks for a code;
 * otherwise the value is reported as the id.
 */
package data;

import app.game.AuthCallback;
import app.game.SignInFlow;

import com.google.firebase.auth.FirebaseAuth;

import profiles.AccountData;

import store.DataRef;

import surface.MessageListener;

/** First value of the user node (kind 0) or of a code node (kind 6) during sign-in. */
public final class FlowListener implements MessageListener {
    public final SignInFlow flow;
    public final int kind;
    public boolean done;

    public FlowListener(SignInFlow flow, int kind) {
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void onMessage(String value, boolean absent) {
        // Later updates to the node are ignored, so the writes made below cannot trigger the flow
        // again.
        if (done) return;
        done = true;
        if (kind == 6) {
            if (absent) {
                ((DataRef) flow.codeRef).write(((AccountData) ((FirebaseAuth) flow.firebaseAuth).f).profile.uid);
                ((DataRef) flow.sessionRef).write((String) flow.code);
                new AuthCallback(flow).onResult((String) flow.code, false);
            } else {
                new AuthCallback(flow).onResult(null, true);
            }
        } else if (absent) {
            new AuthCallback(flow).onResult(null, true);
        } else {
            new AuthCallback(flow).onResult(value, false);
        }
    }
}
