// Stand-in for a library event callback.
package O3;

public interface ResultCallback {
    void onEvent(B.Event event);
}
