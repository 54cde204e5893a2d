/*
 * Listener interface with no methods to implement.
 */
package contracts;

public interface GameListener {
}
