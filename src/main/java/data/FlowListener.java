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
        if (done) return;
        done = true;
        SignInFlow f = flow;
        if (kind == 6) {
            if (absent) {
                ((DataRef) f.codeRef).write(((AccountData) ((FirebaseAuth) f.firebaseAuth).f).profile.uid);
                ((DataRef) f.sessionRef).write((String) f.code);
                new AuthCallback(f).onResult((String) f.code, false);
            } else {
                new AuthCallback(f).onResult(null, true);
            }
        } else if (absent) {
            new AuthCallback(f).onResult(null, true);
        } else {
            new AuthCallback(f).onResult(value, false);
        }
    }
}
