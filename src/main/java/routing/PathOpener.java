/*
 * Callback that takes one path string through open.
 */
package routing;

public interface PathOpener {
    void open(String path);
}
