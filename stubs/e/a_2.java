// Stand-in for androidx ActionBar (its R8 name): wraps the platform action bar.
package e;

import android.app.ActionBar;

public class a_2 {
    final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
