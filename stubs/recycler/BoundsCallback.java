// Stand-in for androidx ViewBoundsCheck.Callback: child bounds relative to the parent.
package recycler;

import android.view.View;

public interface BoundsCallback {
    View childAt(int index);

    int parentStart();

    int parentEnd();

    int childStart(View view);

    int childEnd(View view);
}
