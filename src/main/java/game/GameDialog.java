/*
 * PanelDialog subclass that adds only its constructor.
 */
package game;

import android.content.Context;

public class GameDialog extends PanelDialog {
    public GameDialog(Context context, int layoutId) {
        super(context, layoutId);
    }
}
