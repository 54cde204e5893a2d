// Stand-in for the Play services TelemetryData parcelable.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class u_2 implements Parcelable {
}
