// Stand-in for the measurement event listener.
package measurement;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}
