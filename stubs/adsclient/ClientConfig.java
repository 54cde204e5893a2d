// Stand-in for the ads SDK client flags: every flag off.
package adsclient;

import com.google.android.gms.internal.ads.zzbdq;

public class ClientConfig {
    public static ClientConfig instance = new ClientConfig();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object zza(zzbdq key) {
            return Boolean.FALSE;
        }
    }
}
