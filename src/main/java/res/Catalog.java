/*
 * An OverlayLauncher by type whose lookup forwards keys to OverlayLauncher.iconRes.
 */
package res;

import app.overlay.OverlayLauncher;

public class Catalog extends OverlayLauncher {
    public Catalog(int type) {
        super(type);
    }

    public static int lookup(int key) {
        return OverlayLauncher.iconRes(key);
    }
}
