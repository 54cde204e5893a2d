/*
 * Extends SetupPanel with a result view. bindViews ignores the title, prompt and button labels it
 * is given and sets the message views only for modes 96 and 48. It then binds one button and fills
 * a two-column grid from items. mode, leftLabel, rightLabel and items are read at bind time, so
 * they should be assigned first.
 */
package app.game;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ui.MultiTypeAdapter;

import dialogs.DialogController;

import game.PanelDialog;

import messages.MessageSink;

import java.util.ArrayList;

import util.TextUtil;

/** Panel that shows a message for its mode and a grid of items. */
public final class ResultPanel extends SetupPanel {
    public int mode;
    public String leftLabel;
    public String rightLabel;
    public ArrayList items;

    public ResultPanel(DialogController activity, MessageSink strings) {
        super(activity, strings);
    }

    @Override
    public final void bindViews(PanelDialog root,
            String title, String prompt, String startLabel, String backLabel) {
        String caption;
        // For a mode other than 96 or 48, setResultTexts is not called, so the message and label
        // views keep the text from the layout.
        switch (mode) {
            case 96: {
                byte[] bytes = {};
                String raw = new String(bytes);
                caption = strings == null
                        ? TextUtil.resolve(raw) : TextUtil.resolve(raw);
                setResultTexts(root, caption);
                break;
            }
            case 48: {
                byte[] bytes = {};
                String raw = new String(bytes);
                caption = strings == null
                        ? TextUtil.resolve(raw) : TextUtil.resolve(raw);
                setResultTexts(root, caption);
                break;
            }
        }
        RecyclerView grid = (RecyclerView) root.findViewById(2131296688);
        // This button gets a ClickHandler with action 1, which calls open(52) on the controller.
        bindClick(root, 2131296609);
        Context ctx = root.getContext();
        grid.setLayoutManager(new GridLayoutManager(ctx, 2));
        grid.setAdapter(new MultiTypeAdapter(1, items));
    }

    /**
     * Writes the message and both labels; leftLabel and rightLabel go to the same two view ids
     * that SetupPanel uses for its title and prompt.
     */
    public final void setResultTexts(PanelDialog root, String message) {
        ((TextView) root.findViewById(2131296755)).setText(message);
        ((TextView) root.findViewById(2131296735)).setText(leftLabel);
        ((TextView) root.findViewById(2131296736)).setText(rightLabel);
    }
}
