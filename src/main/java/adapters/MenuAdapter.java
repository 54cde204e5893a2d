/*
 * Keeps a list of Record entries for a RecyclerView and inflates a menu_button view for each row,
 * which it casts to an ImageButton. add appends an entry and refreshes the list. Binding sets the
 * row's image from the record's code and attaches a click handler that carries both the adapter
 * and the record.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Record;
import app.game.ui.ClickHandler;

import com.brarelin.pallanguzhi.MainActivity;
import com.brarelin.pallanguzhi.R;

import contracts.GameHost;

import java.util.ArrayList;
import java.util.List;


// A column of icon buttons; a click sends the item's number to onMenuAction(13, item).
public class MenuAdapter extends RecyclerView.Adapter {
    public List items = new ArrayList();
    public GameHost host;

    public MenuAdapter(MainActivity activity) {
        host = activity;
    }

    public void add(Record item) {
        items.add(item);
        // Every add reports a full data change, so all rows rebind; there is no per-item insert
        // notice.
        mObservable.notifyChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_button, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Record item = (Record) items.get(position);
        ImageButton button = (ImageButton) holder.itemView;
        // code is used directly as a drawable resource id, so it must name an image.
        button.setImageResource(item.code);
        button.setOnClickListener(new ClickHandler(1, this, item));
    }
}
