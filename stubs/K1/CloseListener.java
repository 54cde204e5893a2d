// Stand-in for a library close listener.
package K1;

public interface CloseListener {
    void onClose(j.Item item, boolean closing);
}
