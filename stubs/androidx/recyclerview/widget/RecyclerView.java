// Stand-in for androidx RecyclerView: a LinearLayout that holds one view per adapter row (grid: rows of spanCount).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.ListLayout;
import recycler.RowAdapter;
import recycler.RowHolder;

public class RecyclerView extends LinearLayout {
    ListLayout layout = new LinearLayoutManager(1);
    RowAdapter adapter;
    final Runnable observer = this::fill;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(ListLayout layout) {
        this.layout = layout;
        layout.view = this;
        setOrientation(layout.orientation);
        fill();
    }

    public void setAdapter(RowAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        adapter.mObservable.registerObserver(observer);
        fill();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layout.width = w;
    }

    void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            RowHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, pos);
            if (layout.spanCount <= 1) {
                addView(holder.itemView);
                continue;
            }
            if (pos % layout.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
