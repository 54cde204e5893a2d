// Stand-in for the transport Priority.
package transport;

public enum SendPriority {
    DEFAULT
}
