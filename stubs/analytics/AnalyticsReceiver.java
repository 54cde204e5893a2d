// Stand-in for the Crashlytics analytics event receiver.
package analytics;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void onAnalyticsEvent(String name, Bundle params);
}
