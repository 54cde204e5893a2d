// Stand-in for a library item filter.
package j;

public interface Marker {
    boolean accepts(Item item);
}
