/*
 * Offers three constructors: an empty spec, an options spec whose ItemList reports back here, and
 * a name pair whose kind value is ignored. onOption dismisses the dialog in holder and forwards
 * the action, tagged with type, to the activity's menu handler. For this reason holder and type
 * must be set before any option arrives.
 */
package dialogs;

import android.app.Dialog;

import com.brarelin.pallanguzhi.MainActivity;

import contracts.MenuListener;

import holders.Holder;

import host.OptionListener;

import items.ItemList;

// An options dialog (type = its number) or, kind 17, the names of players 0 and 1.
public class DialogSpec implements OptionListener {
    public Object host;
    public int type;
    public Object options, holder;
    public Object leftName, rightName, resultHolder;

    public DialogSpec() {
    }

    public DialogSpec(MenuListener listener) {
        host = listener;
        options = new ItemList(this, 2);
    }

    public DialogSpec(int kind, String leftName, String rightName) {
        this.leftName = leftName;
        this.rightName = rightName;
    }

    @Override
    public void onOption(int action) {
        ((Dialog) ((Holder) holder).value).dismiss();
        ((MainActivity) host).onMenuAction(type, action);
    }
}
