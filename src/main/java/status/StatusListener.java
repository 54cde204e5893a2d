/*
 * Callback for a text value plus a flag telling whether the value was absent.
 */
package status;

public interface StatusListener {
    void onStatus(String value, boolean absent);
}
