// Stand-in for the ads SDK OnInitializationCompleteListener.
package adsclient;

public interface InitCompleteListener {
    void onInitializationComplete(Object status);
}
