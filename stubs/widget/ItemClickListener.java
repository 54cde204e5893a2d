// Stand-in for the appcompat ActionMenuView item click listener.
package widget;

public interface ItemClickListener {
}
