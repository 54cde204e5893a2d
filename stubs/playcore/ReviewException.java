// Stand-in for the Play Core ReviewException.
package playcore;

import com.google.android.gms.common.api.Status;

public class ReviewException extends Exception {
    public ReviewException(Status status) {
        super(status.message);
    }
}
