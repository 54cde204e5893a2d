/*
 * Runs one of three unrelated jobs picked by mode, each casting the three constructor objects
 * differently. Mode 0 shows a panel built from a Payload on the activity or, when there is none, a
 * toast with the error text. Mode 1 creates an emoji font provider and starts its metadata load on
 * the given executor, reporting any failure to the listener. Any other mode calls a Callable for a
 * Task and chains its result into a TaskCompletionSource.
 */
package app.ads;

import androidx.emoji2.text.i_2;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.q_2;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import emojifont.FontConfigs;
import model.Payload;
import fontconfig.FontSetup;
import loading.LoadCallback;
import taskutil.TaskContinuation;

public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(Object target, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The objects passed in must match the mode; a wrong type fails with ClassCastException at
        // the casts.
        switch (mode) {
            case 0:
                MainActivity main = (MainActivity) this.target;
                Payload feedbackPayload = (Payload) this.payload;
                String errorMessage = (String) this.extra;

                // A payload wins over the error text; when both are null nothing is shown.
                if (feedbackPayload != null) {
                    main.panelManager.show(main, (String) feedbackPayload.title, (String) feedbackPayload.message, (String) feedbackPayload.detail, (String) feedbackPayload.extra);
                } else if (errorMessage != null) {
                    main.showToast(errorMessage);
                }
                break;
            case 1:
                l_2 compat = (l_2) this.target;
                LoadCallback listener = (LoadCallback) this.payload;
                ThreadPoolExecutor looperExecutor = (ThreadPoolExecutor) this.extra;

                try {
                    FontSetup provider = FontConfigs.create(compat.a);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    q_2 metadataRepoLoader = (q_2) provider.loader;
                    synchronized (metadataRepoLoader.d) {
                        metadataRepoLoader.f = looperExecutor;
                    }
                    ((i_2) provider.loader).a(new k_2(listener, looperExecutor));
                } catch (Throwable t) {
                    listener.onFailed(t);
                    looperExecutor.shutdown();
                }
                break;
            default:
                Callable<Task<Object>> callable = (Callable<Task<Object>>) this.target;
                Executor innerExecutor = (Executor) this.payload;
                TaskCompletionSource<Object> completionSource = (TaskCompletionSource<Object>) this.extra;

                try {
                    // continueWith runs the TaskContinuation on innerExecutor when the task
                    // completes; only exceptions thrown by call() itself are caught here and set
                    // on completionSource.
                    callable.call().continueWith(innerExecutor, new TaskContinuation(2, completionSource));
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                break;
        }
    }
}
