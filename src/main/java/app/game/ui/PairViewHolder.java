package app.game.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class PairViewHolder extends RowHolder {
    public TextView firstText;
    public TextView secondText;

    public PairViewHolder(View itemView) {
        super(itemView);
    }
}
