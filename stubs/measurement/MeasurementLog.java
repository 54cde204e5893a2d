// Stand-in for the measurement log.
package measurement;

public class MeasurementLog {
    public Channel verbose;

    public interface Channel {
        void log(String message);

        void logValue(String message, Object value);
    }
}
