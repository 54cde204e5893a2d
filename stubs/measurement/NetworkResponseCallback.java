// Stand-in for the measurement network callback.
package measurement;

import java.util.Map;

public interface NetworkResponseCallback {
    void onNetworkResponse(String url, int code, Throwable error, byte[] body, Map headers);
}
