/*
 * Fills a PanelDialog's views from a title and up to three texts, where kind picks which view ids
 * receive which argument and which click handler the negative button gets. Kinds 0 and 2 register
 * the negative button through bindClick, kind 1 gives it an ActionClickListener holding this
 * presenter, and any other kind gives it one holding the dialog itself. Not every kind uses every
 * text argument.
 */
package app.game.ui;

import android.widget.TextView;

import app.game.SetupPanel;

import com.brarelin.pallanguzhi.R;

import game.PanelDialog;
import listeners.ActionClickListener;
import messages.MessageSink;
import session.DialogSession;

import util.TextUtil;

public final class DialogPresenter extends SetupPanel {
    public final int kind;        // 0-3, selects which dialog layout gets filled in

    public DialogPresenter(DialogSession dialogSession, MessageSink stringProvider, int kind) {
        super(dialogSession, stringProvider);
        this.kind = kind;
    }

    @Override
    public final void bindViews(PanelDialog dialog, String title, String text1, String text2, String text3) {
        switch (this.kind) {
            case 0:
                // text3 is not used by this kind.
                SetupPanel.setViewText(dialog, R.id.title, title);
                ((TextView) dialog.findViewById(R.id.body)).setText(text1);
                ((TextView) dialog.findViewById(R.id.negative)).setText(text2);
                bindClick(dialog, R.id.negative);
                return;
            case 1:
                // Title goes to option1 and text1 to option4, and text3 is ignored.
                SetupPanel.setViewText(dialog, R.id.option1, title);
                ((TextView) dialog.findViewById(R.id.option2)).setText(text2);
                ((TextView) dialog.findViewById(R.id.option4)).setText(text1);
                // Action 1 is bound with this presenter as its target.
                dialog.findViewById(R.id.negative).setOnClickListener(new ActionClickListener(this, 1));
                return;
            case 2:
                SetupPanel.setViewText(dialog, R.id.title, title);
                // Both branches decode the same way, so the text shown does not depend on whether
                // strings is null.
                String string = new String(new byte[]{});
                MessageSink stringProvider = this.strings;
                if (stringProvider == null) {
                    string = TextUtil.decode(string);
                } else {
                    string = TextUtil.decode(string);
                }
                ((TextView) dialog.findViewById(R.id.option1)).setText(string);
                String string2 = new String(new byte[]{});
                if (stringProvider == null) {
                    string2 = TextUtil.decode(string2);
                } else {
                    string2 = TextUtil.decode(string2);
                }
                ((TextView) dialog.findViewById(R.id.option2)).setText(string2);
                ((TextView) dialog.findViewById(R.id.option3)).setText(text2);
                ((TextView) dialog.findViewById(R.id.option4)).setText(text3);
                bindClick(dialog, R.id.negative);
                return;
            // Every kind other than 0, 1 and 2 takes this branch.
            default:
                SetupPanel.setViewText(dialog, R.id.title, title);
                ((TextView) dialog.findViewById(R.id.body)).setText(text1);
                ((TextView) dialog.findViewById(R.id.option1)).setText(text2);
                ((TextView) dialog.findViewById(R.id.option3)).setText(text3);
                // Unlike kind 1, this listener holds the dialog rather than the presenter, with
                // action 4.
                dialog.findViewById(R.id.negative).setOnClickListener(new ActionClickListener(dialog, 4));
                return;
        }
    }
}
