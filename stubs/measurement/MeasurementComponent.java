// Stand-in for the measurement component.
package measurement;

public class MeasurementComponent {
}
