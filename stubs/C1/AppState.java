// Stand-in for the ads SDK global state.
package C1;

public class AppState {
    public static AppState current = new AppState();
    public Object overlayLauncher, intentLauncher;
}
