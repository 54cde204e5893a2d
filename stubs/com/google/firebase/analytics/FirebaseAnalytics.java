// Stand-in for Firebase Analytics: events are kept in memory and logged, not sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final Recorder a = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static class Recorder {
        public final ArrayList<Pair<String, Bundle>> events = new ArrayList<>();

        public void zza(String name, Bundle params) {
            events.add(new Pair<>(name, params));
            Log.i("FA", "event " + name + " " + params);
        }
    }
}
