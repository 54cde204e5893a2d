// Stand-in for the measurement preferences.
package measurement;

public abstract class MeasurementPrefs {
    public Flag startPending;
    public Value lastActiveTime, sessionId;
    public Text deferredText;

    public abstract boolean isSessionExpired(long time);

    public interface Flag {
        boolean get();

        void set(boolean value);
    }

    public interface Value {
        void set(long value);
    }

    public interface Text {
        String get();
    }
}
