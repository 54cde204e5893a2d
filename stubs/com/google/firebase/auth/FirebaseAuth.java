// Stand-in for Firebase Auth: anonymous sign-in in this process, no network.
package com.google.firebase.auth;

import account.UserAccount;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

import profiles.AccountData;

public class FirebaseAuth {
    static final FirebaseAuth instance = new FirebaseAuth();
    static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    // Both name the current user (the app reads either).
    public UserAccount f, user;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<Object> signInAnonymously() {
        SecureRandom random = new SecureRandom();
        char[] uid = new char[28];
        for (int i = 0; i < uid.length; i++) uid[i] = UID_CHARS.charAt(random.nextInt(UID_CHARS.length()));
        f = user = new AccountData(new String(uid));
        return Tasks.forResult((Object) f);
    }
}
