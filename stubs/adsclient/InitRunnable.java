// Stand-in for the ads SDK initialization task.
package adsclient;

import android.content.Context;

public class InitRunnable implements Runnable {
    public final SettingManager manager;
    public final Context context;

    public InitRunnable(SettingManager manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
