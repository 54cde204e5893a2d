// Stand-in for the Crashlytics core.
package crash;

public class CrashCore {
    public long startTime;
    public CrashController controller;
}
