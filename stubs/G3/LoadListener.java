// Stand-in for a library load listener.
package G3;

public interface LoadListener {
    void onFinished();
}
