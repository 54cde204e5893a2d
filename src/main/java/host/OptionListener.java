/*
 * Receives the action number of a chosen option.
 */
package host;

public interface OptionListener {
    void onOption(int action);
}
