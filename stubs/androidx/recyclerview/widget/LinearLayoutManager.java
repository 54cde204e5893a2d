// Stand-in for androidx LinearLayoutManager: one column (1 = vertical) or one row (0).
package androidx.recyclerview.widget;

import recycler.ListLayout;

public class LinearLayoutManager extends ListLayout {
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
