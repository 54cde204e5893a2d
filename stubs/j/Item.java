// Stand-in for a library type (Item).
package j;

public class Item {
}
