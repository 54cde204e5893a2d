// Stand-in for the Play services telemetry client.
package telemetry;

public interface TelemetryClient {
    Object getService();
}
