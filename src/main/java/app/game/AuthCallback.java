/*
 * Handles two asynchronous results for a SignInFlow: an outcome with a message through onResult,
 * and a Firebase task through onComplete. When the outcome is not ok, the flow's data references
 * are detached and the MainActivity host is set up for play under the returned id. When it is ok,
 * a fresh numeric code is drawn and a DataRef is opened on a path built around it. onComplete
 * hands the task outcome to the flow's onSignedIn.
 */
package app.game;

import account.UserAccount;

import callbacks.ResultCallback;

import compat.Launcher;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import online.Matchmaker;

import data.FlowListener;

import java.security.SecureRandom;

import app.ads.SettingsChangeListener;

import profiles.AccountData;

import store.DataRef;

import text.Texts;

import util.TextUtil;

/** Receives the result of a sign-in attempt and of a Firebase task. */
public final class AuthCallback implements ResultCallback, OnCompleteListener {
  public final SignInFlow controller;

  public AuthCallback(SignInFlow controller) {
    this.controller = controller;
  }

  @Override
  public void onResult(String message, boolean ok) {
    SignInFlow ac = controller;
    if (!ok) {
      ((DataRef) ac.sessionRef).detach();
      // codeRef may still be null, so it is detached only when set; sessionRef is detached without
      // a check.
      Object old = ac.codeRef;
      if (old != null) ((DataRef) old).detach();
      MainActivity host = (MainActivity) ac.listener;
      // playerId must be stored first, because the Matchmaker and the Launcher below both read it.
      host.playerId = message;
      host.statusChannel = new DataRef(
          new SettingsChangeListener(host, 1),
          Texts.readRaw(new byte[]{}));
      UserAccount user;
      // The matchmaker gets the signed-in user's profile uid, or null when no user is present.
      host.matchmaker = new Matchmaker(
          (user = host.auth.user) == null ? null : ((AccountData) user).profile.uid,
          host.playerId, host);
      host.inviteLauncher = new Launcher(host, host.playerId);
      return;
    }
    // Each call raises codeBound by 1000 before drawing, so the range widens on every retry. With
    // codeBound 0 the bound becomes 1000 and the code falls in 10000..10999; a second call gives
    // 10000..11999.
    ac.code = String.valueOf(
        new SecureRandom().nextInt(
            ac.codeBound += 1000) + 10000);
    byte[] prefixBytes = {};
    String str = TextUtil.resolve(new String(prefixBytes));
    String code = (String) ac.code;
    byte[] suffixBytes = {};
    String result = str + code
        + TextUtil.resolve(new String(suffixBytes));
    // Replacing codeRef here means a later not-ok result detaches this newest reference.
    ac.codeRef = new DataRef(new FlowListener(ac, 6),
        result);
  }

  @Override
  public void onComplete(Task task) {
    SignInFlow ac = controller;
    boolean isSuccess = task.isSuccessful();
    // On success a value read from firebaseAuth is passed on; on failure onSignedIn gets null.
    ac.onSignedIn(isSuccess ? ((FirebaseAuth) ac.firebaseAuth).f : null);
  }
}
