// Stand-in for the realtime database child event listener (child added only).
package database;

public interface ChildListener {
    void onChildAdded(String key, Object value);
}
