// Stand-in for the ads SDK settings manager: initializes at once, no network.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public ArrayList listeners = new ArrayList();
    public Object service;

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public Object getStatus() {
        return initialized;
    }

    public void connect(Context context) throws RemoteException {
        service = new SettingService();
    }

    /**
     * Marks itself initialized and calls waiting listeners synchronously, with no service call;
     * the ads SDK completes this asynchronously.
     */
    public void initialize(Context context) {
        ArrayList done;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            done = listeners;
            listeners = new ArrayList();
        }
        for (Object listener : done) {
            if (listener instanceof InitCompleteListener) {
                ((InitCompleteListener) listener).onInitializationComplete(getStatus());
            }
        }
    }
}
