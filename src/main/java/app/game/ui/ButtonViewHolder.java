/*
 * Holds the one Button of a ButtonListAdapter row, filled in by that adapter.
 */
package app.game.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public Button button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
    }
}
