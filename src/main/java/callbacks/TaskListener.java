/*
 * Completion listener that acts only for kind 2. A successful task's result goes to the review
 * handle to launch the review flow, whose completion is handled by FirstRunListener. If the task
 * failed, the activity calls shareApp(65) instead.
 */
package callbacks;

import app.ads.FirstRunListener;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import support.ReviewHandle;

public final class TaskListener implements OnCompleteListener {
    public final int kind;
    public final Object activity;
    public final Object handle;

    public TaskListener(int kind, Object activity, Object handle) {
        this.kind = kind;
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 2) {
            MainActivity main = (MainActivity) activity;
            if (task.isSuccessful()) {
                ((ReviewHandle) handle).launchReviewFlow(main, task.getResult()).addOnCompleteListener(new FirstRunListener(main));
            } else {
                main.shareApp(65);
            }
        }
    }
}
