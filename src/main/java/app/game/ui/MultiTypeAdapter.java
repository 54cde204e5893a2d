/*
 * One adapter class drives four list screens: viewType, fixed at construction, picks both the row
 * layout created and how each element of items is read when bound. Types 0 and 1 show TextPair
 * elements as two texts, type 2 shows DatedEntry elements with a formatted time, and any other
 * value shows ScoreRecord statistics. The holder built by onCreateViewHolder must match the cast
 * in onBindViewHolder for the same viewType, so the two switches have to be changed together.
 */
package app.game.ui;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelin.pallanguzhi.R;

import java.util.List;

import model.DatedEntry;
import model.ScoreRecord;
import model.TextPair;
import resources.LayoutIds;
import rows.DatedRowHolder;
import rows.ScoreRowHolder;

import util.TextUtil;

// Populates 4 different kinds of list from different data types (hence MultiTypeAdapter). The 4 list/views are referred to by type.

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public final int viewType;        // 0-3, representing the 4 list/views
    /**
     * Types 0 and 1 expect TextPair, 2 expects DatedEntry and the rest expect ScoreRecord, and a
     * mismatch fails with a ClassCastException during binding.
     */
    public final List items;        // differs depending on the appropriate viewType

    public MultiTypeAdapter(int viewType, List list) {
        this.viewType = viewType;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List list = this.items;
        switch (this.viewType) {
            case 0:                 // PairViewHolder
                PairViewHolder pairViewHolder = (PairViewHolder) holder;
                TextPair pair = (TextPair) list.get(position);
                pairViewHolder.firstText.setText(pair.first);
                pairViewHolder.secondText.setText(pair.second);
                return;
            case 1:               // TextViewHolder
                // Binds exactly like type 0, but into the holder class created for the text_row
                // layout.
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                TextPair textPair = (TextPair) list.get(position);
                textViewHolder.firstText.setText(textPair.first);
                textViewHolder.secondText.setText(textPair.second);
                return;
            case 2:             // DatedRowHolder
                DatedRowHolder datedHolder = (DatedRowHolder) holder;
                DatedEntry entry = (DatedEntry) list.get(position);
                datedHolder.titleText.setText(entry.title);
                datedHolder.detailText.setText(entry.detail);
                // The time is shown as day-month-year with a 24-hour hour and minute in brackets.
                datedHolder.timeText.setText(DateFormat.format("dd-MM-yyyy (HH:mm)", entry.time).toString());
                return;
            default:            // ScoreRowHolder
                ScoreRowHolder scoreHolder = (ScoreRowHolder) holder;
                ScoreRecord record = (ScoreRecord) list.get(position);
                String label = record.label;
                scoreHolder.labelText.setText(label);
                StringBuilder stringBuilder = new StringBuilder();
                // Each score text is a decoded prefix followed by the value.
                stringBuilder.append(TextUtil.decode(new String(new byte[]{})));
                stringBuilder.append(((ScoreRecord) list.get(position)).total);
                scoreHolder.totalText.setText(stringBuilder);

                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(TextUtil.decode(new String(new byte[]{})));
                stringBuilder2.append(((ScoreRecord) list.get(position)).firstCount);
                scoreHolder.firstCountText.setText(stringBuilder2);

                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(TextUtil.decode(new String(new byte[]{})));
                ScoreRecord record2 = (ScoreRecord) list.get(position);
                // Math.round returns an int that is widened to float, so the text ends in ".0";
                // firstCount 3 of total 8 gives 37.5, rounded to 38, shown as 38.0. When both
                // counts are 0 the division gives NaN, which rounds to 0.
                float firstPercent = Math.round((float) record2.firstCount / record2.total * 100.0F);
                stringBuilder3.append(firstPercent);
                stringBuilder3.append(TextUtil.decode(new String(new byte[]{})));
                scoreHolder.firstPercentText.setText(stringBuilder3);

                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(TextUtil.decode(new String(new byte[]{})));
                stringBuilder4.append(((ScoreRecord) list.get(position)).secondCount);
                scoreHolder.secondCountText.setText(stringBuilder4);

                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append(TextUtil.decode(new String(new byte[]{})));
                ScoreRecord record3 = (ScoreRecord) list.get(position);
                // The same computation as the first percentage, applied to secondCount.
                float secondPercent = Math.round((float) record3.secondCount / record3.total * 100.0F);
                stringBuilder5.append(secondPercent);
                stringBuilder5.append(TextUtil.decode(new String(new byte[]{})));
                scoreHolder.secondPercentText.setText(stringBuilder5);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches rows itself, while the
                // parent still supplies layout parameters.
                View pairView = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.lookup(89), recyclerView, false);
                PairViewHolder pairViewHolder = new PairViewHolder(pairView);
                pairViewHolder.firstText = (TextView) pairView.findViewById(R.id.firstText);
                pairViewHolder.secondText = (TextView) pairView.findViewById(R.id.secondText);
                return pairViewHolder;
            case 1:
                View textView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.text_row, recyclerView, false);
                TextViewHolder textViewHolder = new TextViewHolder(textView);
                textViewHolder.firstText = (TextView) textView.findViewById(R.id.firstText);
                textViewHolder.secondText = (TextView) textView.findViewById(R.id.secondText);
                return textViewHolder;
            case 2:
                // These holders get only the inflated view, so their fields are not assigned here.
                return new DatedRowHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.saved_game_row, recyclerView, false));
            default:
                return new ScoreRowHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.scores_row, recyclerView, false));
        }
    }
}
