/*
 * Holder that pairs a target object with a kind code. When the target is a Context, buildDialog
 * creates a GameDialog for a layout, stores it in the inherited value field and returns it.
 */
package util;

import android.content.Context;

import com.brarelin.pallanguzhi.MainActivity;

import game.GameDialog;

import holders.Holder;

import surface.MessageListener;

public class Carrier extends Holder implements MessageListener {
    public Object target;
    public int kind;

    public Carrier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * kind stays 0 here.
     */
    public Carrier(MainActivity activity) {
        this.target = activity;
    }

    public Carrier(int kind, boolean flag) {
        this.kind = kind;
    }

    public GameDialog buildDialog(int layoutId) {
        GameDialog dialog = new GameDialog((Context) target, layoutId);
        value = dialog;
        return dialog;
    }

    // Kind 26 (the session channel) has nothing to do with the values.
    @Override
    public void onMessage(String value, boolean absent) {
    }
}
