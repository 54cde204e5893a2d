/*
 * Listener interface that declares no methods.
 */
package contracts;

public interface BoardListener {
}
