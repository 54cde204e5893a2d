package app.game;

import account.UserAccount;

import callbacks.ResultCallback;

import client.GameClient;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import control.StatsTracker;

import data.FlowListener;

import java.security.SecureRandom;

import listeners.ActivityListener;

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
      Object old = ac.codeRef;
      if (old != null) ((DataRef) old).detach();
      MainActivity host = (MainActivity) ac.listener;
      host.userId = message;
      host.dataRef = new DataRef(
          new ActivityListener(host, 1),
          Texts.readRaw(new byte[]{}));
      UserAccount user;
      host.statsTracker = new StatsTracker(
          (user = host.auth.user) == null ? null : ((AccountData) user).profile.uid,
          host.userId, host);
      host.gameClient = new GameClient(host, host.userId);
      return;
    }
    ac.code = String.valueOf(
        new SecureRandom().nextInt(
            ac.codeBound += 1000) + 10000);
    byte[] prefixBytes = {};
    String str = TextUtil.resolve(new String(prefixBytes));
    String code = (String) ac.code;
    byte[] suffixBytes = {};
    String result = str + code
        + TextUtil.resolve(new String(suffixBytes));
    ac.codeRef = new DataRef(new FlowListener(ac, 6),
        result);
  }

  @Override
  public void onComplete(Task task) {
    SignInFlow ac = controller;
    boolean isSuccess = task.isSuccessful();
    ac.onSignedIn(isSuccess ? ((FirebaseAuth) ac.firebaseAuth).f : null);
  }
}
