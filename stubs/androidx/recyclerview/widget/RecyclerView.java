// Stand-in for androidx RecyclerView: a LinearLayout that holds one view per adapter row (grid: rows of spanCount).
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    LayoutManager layout = new LinearLayoutManager(1);
    Adapter adapter;
    final Runnable observer = this::fill;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.view = this;
        setOrientation(layout.orientation);
        fill();
    }

    public void setAdapter(Adapter adapter) {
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
        layout.mWidth = w;
    }

    /**
     * Each change rebuilds every row with a new holder, with no recycling, unlike androidx.
     */
    void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, pos);
            if (layout.spanCount <= 1) {
                addView(holder.itemView);
                continue;
            }
            if (pos % layout.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Cells split the row by weight, so with spanCount 3 a lone last item fills the whole
            // row, where GridLayoutManager gives it a third.
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    // Rows by position and the observers told of changes.
    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /**
         * No view type argument, unlike androidx, so all rows share one holder kind.
         */
        public abstract ViewHolder onCreateViewHolder(RecyclerView parent);
    }

    public static class AdapterDataObservable extends Observable<Runnable> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).run();
            }
        }
    }

    // The row view.
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // Orientation, span count and the list it lays out.
    public static class LayoutManager {
        public int mWidth;
        public int orientation = 1;
        public int spanCount = 1;
        public RecyclerView view;

        public int getPaddingLeft() {
            return view == null ? 0 : view.getPaddingLeft();
        }

        public int getPaddingRight() {
            return view == null ? 0 : view.getPaddingRight();
        }

        public View getChildAt(int index) {
            return view == null ? null : view.getChildAt(index);
        }
    }

    // Margins plus item decoration insets.
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public final Rect mDecorInsets = new Rect();

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
