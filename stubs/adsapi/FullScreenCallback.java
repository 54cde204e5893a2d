// Stand-in for the ads SDK full-screen content callback.
package adsapi;

public abstract class FullScreenCallback {
    public abstract void onDismissed();

    public abstract void onShowFailed();

    public abstract void onShown();
}
