// Stand-in for androidx RecyclerView.Adapter: rows by position and the observers told of changes.
package recycler;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter {
    public final Observers mObservable = new Observers();

    public abstract int getItemCount();

    public abstract void onBindViewHolder(RowHolder holder, int position);

    public abstract RowHolder onCreateViewHolder(RecyclerView parent);

    public static class Observers extends Observable<Runnable> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).run();
            }
        }
    }
}
