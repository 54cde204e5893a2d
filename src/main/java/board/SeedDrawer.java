/*
 * Loads nine drawables from resources into a fixed list once. select places one of them inside a
 * rectangle inset by a padding and keeps it as current.
 */
package board;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.brarelin.pallanguzhi.R;

import java.util.ArrayList;
import java.util.List;

/** The board images, in the order BoardView picks them by index. */
public final class SeedDrawer {
    public final Object images;
    public Object current;

    public SeedDrawer(Resources res) {
        List<Drawable> list = new ArrayList<>();
        // Order matters because select indexes into this list, e.g. 6 is pit and 8 is pit_burnt.
        int[] ids = {R.drawable.hand_player_seeds, R.drawable.hand_computer_seeds, R.drawable.hand_computer_empty,
                R.drawable.hand_player_empty, R.drawable.capture_p0, R.drawable.capture_p1, R.drawable.pit,
                R.drawable.seed, R.drawable.pit_burnt};
        for (int id : ids) {
            list.add(res.getDrawable(id, null));
        }
        images = list;
    }

    public void select(int image, int padding, Rect bounds) {
        // Any index outside 0..8 throws.
        Drawable d = (Drawable) ((List) images).get(image);
        // Each side shrinks by padding; bounds 0,0,100,100 with padding 10 give 10,10,90,90.
        d.setBounds(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding);
        current = d;
    }
}
