/*
 * Base for dialog panels. bindViews fills the title and prompt views, labels the start and back
 * buttons, optionally adds a numeric EditText, and wires the buttons to ClickHandler actions. The
 * input field appears only when inputDialog was assigned before binding; bindViews then stores the
 * EditText in that holder and raises hasInput. ClickHandler action 0 reads hasInput to choose
 * between submitting the typed code and opening gridSize.
 */
package app.game;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialogs.DialogController;

import game.PanelDialog;

import holders.Holder;

import messages.MessageSink;

import util.TextUtil;

/** Base class for panels with a title, a prompt and two buttons. */
public class SetupPanel {
    public MessageSink strings;
    public DialogController activity;
    public Holder inputDialog;
    public boolean hasInput;
    public int gridSize;

    public SetupPanel(DialogController activity, MessageSink strings) {
        // gridSize defaults to 36; action 0 opens it when the panel has no input field.
        gridSize = 36;
        this.strings = strings;
        this.activity = activity;
    }

    public static void setViewText(PanelDialog root, int viewId, String text) {
        ((TextView) root.findViewById(viewId)).setText(text);
    }

    public final void bindClick(PanelDialog root, int id) {
        // Each button bound here gets action 1, which calls open(52) whatever the panel.
        root.findViewById(id).setOnClickListener(new ClickHandler(this, 1));
    }

    public void bindViews(PanelDialog root,
            String title, String prompt, String startLabel, String backLabel) {
        setViewText(root, 2131296735, title);
        TextView startBtn = (Button) root.findViewById(2131296364);
        startBtn.setText(strings == null
                ? TextUtil.resolve(startLabel) : TextUtil.resolve(startLabel));
        TextView backBtn = (Button) root.findViewById(2131296363);
        ((TextView) root.findViewById(2131296736)).setText(prompt);
        // A new EditText is created on each bind and replaces inputDialog.value; it accepts number
        // input only.
        if (inputDialog != null) {
            LinearLayout box = (LinearLayout) root.findViewById(2131296506);
            Context ctx = root.getContext();
            EditText edit = new EditText(ctx);
            inputDialog.value = edit;
            edit.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((EditText) inputDialog.value).setInputType(InputType.TYPE_CLASS_NUMBER);
            box.addView((EditText) inputDialog.value);
            hasInput = true;
        }
        backBtn.setText(strings == null
                ? TextUtil.resolve(backLabel) : TextUtil.resolve(backLabel));
        // backBtn gets action 0, and startBtn gets action 1 through bindClick.
        root.findViewById(2131296363)
                .setOnClickListener(new ClickHandler(this, 0));
        bindClick(root, 2131296364);
    }

    /**
     * The no-argument constructor leaves strings, activity and inputDialog null and gridSize at 0.
     */
    public SetupPanel() {}
}
