package app.game.ui;

import android.view.View;
import android.widget.Button;

import recycler.RowHolder;

public final class ButtonViewHolder extends RowHolder {
    public Button button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
    }
}
