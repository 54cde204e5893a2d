/*
 * A pit's bounds, whose centre StartSession taps to play it.
 */
package pits;

import android.graphics.Rect;

public final class PitView {
    public Rect bounds;
}
