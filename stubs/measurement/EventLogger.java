// Stand-in for the measurement event logger.
package measurement;

import android.os.Bundle;

public abstract class EventLogger {
    public Object host;

    public abstract void logEvent(String origin, String name, Bundle params, boolean a, boolean b, long time);

    public abstract void setUserProperty(long time, Object value, String origin, String name);

    public abstract void logEventAt(String origin, String name, Bundle params, long time);
}
