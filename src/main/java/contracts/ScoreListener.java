/*
 * Score listener interface that declares no methods.
 */
package contracts;

public interface ScoreListener {
}
