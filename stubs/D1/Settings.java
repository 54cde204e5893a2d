// Stand-in for the ads SDK flags holder: every flag off.
package D1;

import com.google.android.gms.internal.ads.zzbdq;

public class Settings {
    public static Settings instance = new Settings();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(zzbdq key) {
            return Boolean.FALSE;
        }
    }
}
