/*
 * Receives one message as a map.
 */
package listeners;

import java.util.Map;

public interface MessageCallback {
    void onMessage(Map map);
}
