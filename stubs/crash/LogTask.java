// Stand-in for the Crashlytics log write task.
package crash;

public class LogTask implements Runnable {
    public LogTask(CrashController controller, long time, String message) {
    }

    @Override
    public void run() {
    }
}
