// Stand-in for the realtime database value event listener.
package database;

public interface ValueListener {
    void onValue(Object value);
}
