/*
 * Title-less dialog showing the given layout; the title feature is requested before
 * setContentView, as Android requires.
 */
package game;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class PanelDialog extends Dialog {
    public PanelDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
