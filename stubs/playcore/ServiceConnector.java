// Stand-in for the Play Core service connection (never created: no Play Store).
package playcore;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceConnector {
    public Object lock;
    public List pending;
    public AtomicInteger bindCount;
    public PlayCoreLogger logger;
    public Handler handler;

    public Handler getHandler() {
        return handler;
    }
}
