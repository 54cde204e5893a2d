/*
 * Click listener with two roles. Kind 1 makes the setup panel's activity open action 84. Any other
 * kind dismisses the target, which must then be a Dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import app.game.SetupPanel;

public class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((SetupPanel) target).activity.open(84);
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
