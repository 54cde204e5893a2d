/*
 * Caches the two TextViews of a type-1 MultiTypeAdapter row, which that adapter assigns after
 * inflating.
 */
package app.game.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView firstText;
    public TextView secondText;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
