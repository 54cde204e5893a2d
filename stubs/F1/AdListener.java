// Stand-in for the ads SDK launch listener.
package F1;

public interface AdListener {
    void onLaunched();
}
