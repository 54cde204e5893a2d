// Stand-in for the transport Event.
package transport;

public class PayloadEvent {
    public PayloadEvent(Object payload, SendPriority priority) {
    }
}
