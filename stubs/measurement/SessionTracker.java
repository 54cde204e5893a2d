// Stand-in for the measurement session tracker.
package measurement;

public abstract class SessionTracker {
    public Object host;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();

    public abstract MeasurementPrefs getPrefs();

    public abstract MeasurementLog getLog();

    public abstract EventLogger getEventLogger();
}
