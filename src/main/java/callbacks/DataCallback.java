package callbacks;

import java.util.Map;

/** Receives one child (a map) added under a watched node. */
public interface DataCallback {
    void onData(Map child);
}
