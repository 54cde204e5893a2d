/*
 * List row holder that finds its title, detail and time text views once, when the row view is
 * created; an id missing from the row layout leaves that field null.
 */
package rows;

import android.view.View;
import android.widget.TextView;

import com.brarelin.pallanguzhi.R;

import androidx.recyclerview.widget.RecyclerView;

public class DatedRowHolder extends RecyclerView.ViewHolder {
    public TextView titleText, detailText, timeText;

    public DatedRowHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.titleText);
        detailText = (TextView) view.findViewById(R.id.detailText);
        timeText = (TextView) view.findViewById(R.id.timeText);
    }
}
