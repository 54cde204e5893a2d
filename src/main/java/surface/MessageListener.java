package surface;

/** Receives the value of a watched node as text; {@code absent} when the node holds nothing. */
public interface MessageListener {
    void onMessage(String value, boolean absent);
}
