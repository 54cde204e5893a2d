/*
 * Empty interface; MenuAdapter stores a MainActivity in a field of this type.
 */
package contracts;

public interface GameHost {
}
