// Stand-in for the ads SDK settings service binder.
package adsclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbqk;

public class SettingService {
    public void setStatusCallback(StatusCallback callback) throws RemoteException {
    }

    public void setAdapterCreator(zzbqk creator) throws RemoteException {
    }
}
