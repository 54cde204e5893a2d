// Stand-in for androidx ActionMenuView (fields read by library callbacks only).
package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.ItemClickListener;

public class ActionMenuView {
    public MenuCallback D;
    public ItemClickListener I;
}
