/*
 * Marker interface that declares no methods.
 */
package api;

public interface Animatable {
}
