// Stand-in for androidx RecyclerView.ViewHolder: the row view.
package recycler;

import android.view.View;

public class RowHolder {
    public final View itemView;

    public RowHolder(View itemView) {
        this.itemView = itemView;
    }
}
