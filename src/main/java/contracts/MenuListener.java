/*
 * Empty menu listener interface; DialogSpec casts it to MainActivity.
 */
package contracts;

public interface MenuListener {
}
