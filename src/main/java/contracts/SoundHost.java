/*
 * Empty interface with no methods.
 */
package contracts;

public interface SoundHost {
}
