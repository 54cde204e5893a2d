/*
 * Picks the layout and the content presenter for a panel dialog from an action code, setting the
 * layoutId and content fields it inherits through DialogSession.
 */
package panels;

import app.game.SetupPanel;
import app.game.ui.DialogPresenter;

import com.brarelin.pallanguzhi.MainActivity;
import com.brarelin.pallanguzhi.R;

import messages.MessageSink;

import online.MovesPanel;

import session.DialogSession;

public class PanelManager extends DialogSession {
    public PanelManager(MainActivity context, MainActivity listener) {
        super(context, listener);
    }

    // Picks the layout and the panel for an action.
    public void configure(MessageSink sink, int action, int layoutId) {
        // -1 selects the default prompt layout, and any other value is used as a layout id as
        // given.
        this.layoutId = layoutId == -1 ? R.layout.panel_prompt : layoutId;
        switch (action) {
            case 54:
                content = new DialogPresenter(this, sink, 2);
                break;
            case 90:
                content = new DialogPresenter(this, sink, 0);
                break;
            case 27:
                content = new DialogPresenter(this, sink, 1);
                break;
            case 11:
                content = new MovesPanel(this, sink, 3);
                break;
            // Any action not listed becomes a plain SetupPanel whose gridSize is the action value
            // itself, e.g. action 7 gives gridSize 7.
            default:
                SetupPanel panel = new SetupPanel(this, sink);
                panel.gridSize = action;
                content = panel;
                break;
        }
    }
}
