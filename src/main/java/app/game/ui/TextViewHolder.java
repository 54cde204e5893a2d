package app.game.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class TextViewHolder extends RowHolder {
    public TextView firstText;
    public TextView secondText;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
