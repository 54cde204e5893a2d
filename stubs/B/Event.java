// Stand-in for a library type (Event).
package B;

public class Event {
}
