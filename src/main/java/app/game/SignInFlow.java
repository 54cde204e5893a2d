/*
 * If the Firebase user is already present it is reused. Otherwise an anonymous sign-in starts, and
 * its result reaches AuthCallback. onSignedIn opens the user's node with a kind-0 FlowListener,
 * which later reads sessionRef, codeRef and code from this object.
 */
package app.game;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import data.FlowListener;

import profiles.AccountData;

import store.DataRef;

/** Signs in, then finds the player's id at users/<uid> or claims a new numeric code. */
public final class SignInFlow {
    public Object firebaseAuth, listener, sessionRef, codeRef, code;
    public int codeBound;

    public SignInFlow(FirebaseAuth auth, MainActivity activity) {
        firebaseAuth = auth;
        listener = activity;
        if (auth.f != null) {
            onSignedIn(auth.f);
        } else {
            auth.signInAnonymously().addOnCompleteListener(new AuthCallback(this));
        }
    }

    public void onSignedIn(Object user) {
        // A null user is ignored, which leaves sessionRef unset.
        if (user != null) {
            sessionRef = new DataRef(new FlowListener(this, 0), "users/" + ((AccountData) user).profile.uid);
        }
    }
}
