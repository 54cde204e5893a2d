// Stand-in for the appcompat MenuBuilder callback.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onModeChanged(MenuModel menu);

    boolean onItemSelected(MenuModel menu, MenuItem item);
}
