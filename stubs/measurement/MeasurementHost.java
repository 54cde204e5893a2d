// Stand-in for the measurement host.
package measurement;

public abstract class MeasurementHost {
    public Object clock = new Object();

    public abstract AppState getAppState();

    public abstract boolean isEnabled();

    public interface AppState {
        void reset();
    }
}
