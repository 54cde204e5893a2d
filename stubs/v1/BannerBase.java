// Stand-in for the ads SDK base banner view: keeps its size, shows nothing.
package v1;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerBase extends FrameLayout {
    public BannerSize size;

    public BannerBase(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
        setLayoutParams(new ViewGroup.LayoutParams(-1, Math.round(size.height * getResources().getDisplayMetrics().density)));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
