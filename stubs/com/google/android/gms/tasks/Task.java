// Stand-in for the Play services Task: completion listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private ArrayList<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns null when incomplete or failed, where Play services throws.
     */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    void finish(T result, Exception exception) {
        ArrayList<Runnable> done;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            complete = true;
            done = waiting;
            waiting = new ArrayList<>();
        }
        for (Runnable r : done) {
            r.run();
        }
    }

    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener listener) {
        whenComplete(() -> new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this)));
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                source.setResult(continuation.then(this));
            } catch (Exception e) {
                source.setException(e);
            }
        }));
        return source.getTask();
    }
}
