// Stand-in for the Crashlytics controller.
package crash;

import java.util.concurrent.ExecutorService;

public class CrashController {
    public ExecutorService worker;
}
