// Stand-in for the ads SDK initialization status callback.
package adsclient;

public class StatusCallback {
    public final SettingManager manager;

    public StatusCallback(SettingManager manager) {
        this.manager = manager;
    }
}
