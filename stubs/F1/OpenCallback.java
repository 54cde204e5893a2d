// Stand-in for the ads SDK open callback.
package F1;

public interface OpenCallback {
    void onResult(int code);

    void onOpened(boolean opened);
}
