/*
 * List row holder for a score line that finds its label, its total and two count-and-percentage
 * pairs once, when the row view is created. An id missing from the row layout leaves that field
 * null, so the binding code has to be given the matching score row layout.
 */
package rows;

import android.view.View;
import android.widget.TextView;

import com.brarelin.pallanguzhi.R;

import androidx.recyclerview.widget.RecyclerView;

public class ScoreRowHolder extends RecyclerView.ViewHolder {
    public TextView labelText, totalText, firstCountText, firstPercentText, secondCountText, secondPercentText;

    public ScoreRowHolder(View view) {
        super(view);
        labelText = (TextView) view.findViewById(R.id.labelText);
        totalText = (TextView) view.findViewById(R.id.totalText);
        firstCountText = (TextView) view.findViewById(R.id.firstCountText);
        firstPercentText = (TextView) view.findViewById(R.id.firstPercentText);
        secondCountText = (TextView) view.findViewById(R.id.secondCountText);
        secondPercentText = (TextView) view.findViewById(R.id.secondPercentText);
    }
}
