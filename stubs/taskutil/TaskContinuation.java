// Stand-in for the Play services continuation that forwards a task's outcome to a source.
package taskutil;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskContinuation implements Continuation {
    public final TaskCompletionSource source;

    public TaskContinuation(int kind, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            source.setException(task.getException());
        }
        return null;
    }
}
