/*
 * Binds a list of Record options to recycled button rows, each click reporting the option's code
 * to the shared listener. Rows are inflated once in onCreateViewHolder and refilled in
 * onBindViewHolder, which also attaches a kind-0 ClickHandler. The iconFailed flag is shared by
 * all rows: after the first missing drawable, no later bind tries to load an icon.
 */
package app.game.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelin.pallanguzhi.R;

import java.util.List;

import host.OptionListener;
import app.core.Record;
import resources.LayoutIds;

// Shows one button per option; an option's icon is drawn left of its label until an icon fails to load.

public final class ButtonListAdapter extends RecyclerView.Adapter {
    public OptionListener listener;
    public List items;
    public boolean iconFailed;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        Record item = (Record) items.get(position);
        buttonViewHolder.button.setText(item.label);
        // Cleared first because a recycled holder may still show the icon of the option it
        // displayed before.
        buttonViewHolder.button.setCompoundDrawables(null, null, null, null);
        if (item.hasLabel && !this.iconFailed) {
            try {
                Resources resources = buttonViewHolder.button.getResources();
                // The record's priority field is used as the drawable resource id.
                Drawable drawable = resources.getDrawable(item.priority);
                // setCompoundDrawables draws with the drawable's own bounds, so a 60 by 60 pixel
                // box is set before attaching it.
                drawable.setBounds(0, 0, 60, 60);
                buttonViewHolder.button.setCompoundDrawables(drawable, null, null, null);
            } catch (Resources.NotFoundException notFound) {
                // Sticky for the adapter's lifetime, so rows bound after this show text only.
                this.iconFailed = true;
            }
        }
        // The listener is read at click time, so it can be assigned after the rows are bound.
        buttonViewHolder.button.setOnClickListener(new ClickHandler(0, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.lookup(19), recyclerView, false);
        ButtonViewHolder buttonViewHolder = new ButtonViewHolder(itemView);
        buttonViewHolder.button = (Button) itemView.findViewById(R.id.negative);
        return buttonViewHolder;
    }
}
