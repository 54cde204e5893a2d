// Stand-in for the Play Core review request task (never run: no connector).
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewRequest implements Runnable {
    public ReviewRequest(Object owner, TaskCompletionSource source, Object next, int kind) {
    }

    @Override
    public void run() {
    }
}
