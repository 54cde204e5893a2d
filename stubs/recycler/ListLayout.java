// Stand-in for androidx RecyclerView.LayoutManager: orientation, span count and the list it lays out.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListLayout {
    public int width;
    public int orientation = 1;
    public int spanCount = 1;
    public RecyclerView view;

    public int getLeftPadding() {
        return view == null ? 0 : view.getPaddingLeft();
    }

    public int getRightPadding() {
        return view == null ? 0 : view.getPaddingRight();
    }

    public View getChild(int index) {
        return view == null ? null : view.getChildAt(index);
    }
}
