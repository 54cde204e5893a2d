// Stand-in for the Play Core review manager wrapper: the review flow completes at once.
package support;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import playcore.ReviewClient;
import playcore.ServiceConnector;

public class ReviewHandle implements OnCompleteListener {
    public Object target;

    public ReviewHandle(ReviewClient client) {
        target = client;
    }

    public ReviewHandle(ServiceConnector connector, TaskCompletionSource source, int kind, boolean flag) {
        target = connector;
    }

    /**
     * The activity and reviewInfo are ignored and no review screen is started, while the Play Core
     * manager launches the review activity from that reviewInfo.
     */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        return Tasks.forResult(null);
    }

    @Override
    public void onComplete(Task task) {
    }
}
