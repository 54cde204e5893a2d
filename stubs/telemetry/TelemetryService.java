// Stand-in for the Play services telemetry service binder.
package telemetry;

import android.os.Parcel;

public interface TelemetryService {
    Parcel zaa();

    void zad(int code, Parcel parcel);
}
