/*
 * Runs ad setup in two modes chosen by the constructor argument. Any non-zero mode
 * (AdStartListener passes 1 on a new thread) registers an InitListener with the shared
 * SettingManager and starts SDK initialization only if no caller has started it yet. It then posts
 * a mode 0 copy of itself to the UI thread. Mode 0 loads the banner only if the activity's
 * consentChecked flag is already set, the flag that AdLayoutListener sets on first layout.
 */
package app.ads;

import adsclient.ClientConfig;
import adsclient.InitRunnable;
import adsclient.SettingManager;
import adsclient.SettingService;
import adsclient.StatusCallback;
import adsinit.InitListener;
import adsutil.AdsExecutors;
import adsutil.AdsLog;

import android.os.RemoteException;

import com.brarelin.pallanguzhi.MainActivity;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.gms.internal.ads.zzbqk;

public final class AdInitTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public AdInitTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity current = activity;
                if (current.consentChecked.get()) {
                    current.loadBanner();
                }
                return;
            default:
                MainActivity main = activity;

                InitListener callback = new InitListener();
                SettingManager manager = SettingManager.getInstance();
                boolean startInit = false;
                // The checks and the listener registration share manager.lock, so of two
                // concurrent callers only one can see neither initializing nor initialized and get
                // startInit set.
                synchronized (manager.lock) {
                    if (manager.initializing) {
                        manager.listeners.add(callback);
                    } else if (!manager.initialized) {
                        manager.initializing = true;
                        manager.listeners.add(callback);
                        startInit = true;
                    } else {
                        // If setup is already finished, the listener is not added; getStatus is
                        // called instead.
                        manager.getStatus();
                    }
                }
                // Only the first caller runs the initialization.
                if (startInit) {
                    synchronized (manager.managerLock) {
                        try {
                            manager.connect(main);
                            ((SettingService) manager.service).setStatusCallback(new StatusCallback(manager));
                            ((SettingService) manager.service).setAdapterCreator(new zzbqk());
                        } catch (RemoteException e) {
                            // A RemoteException from connect or from setting the callbacks is only
                            // logged, and the thread choice below still runs.
                            AdsLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        zzbdz.zza(main);
                        // Picks where initialization runs: the background executor when the first
                        // flag and initFlag are both true, the pool executor when the second flag
                        // and initFlag are true, and otherwise synchronously on this thread.
                        boolean bgInit = ((Boolean) zzbfr.zza.zze()).booleanValue();
                        zzbdq initFlag = zzbdz.zzkO;
                        if (bgInit && ((Boolean) ClientConfig.instance.flags.zza(initFlag)).booleanValue()) {
                            AdsLog.debug("Initializing on bg thread");
                            AdsExecutors.background.execute(new InitRunnable(manager, main, 0));
                        } else if (((Boolean) zzbfr.zzb.zze()).booleanValue() && ((Boolean) ClientConfig.instance.flags.zza(initFlag)).booleanValue()) {
                            AdsExecutors.pool.execute(new InitRunnable(manager, main, 1));
                        } else {
                            AdsLog.debug("Initializing on calling thread");
                            manager.initialize(main);
                        }
                    }
                }
                // Every non-zero mode run reaches this, even one that did not start
                // initialization, so the banner attempt always goes to the UI thread.
                main.runOnUiThread(new AdInitTask(main, 0));
                return;
        }
    }
}
