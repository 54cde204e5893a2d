// Stand-in for the Play services parcel helper.
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.Parcelable;

public class zac {
    public static void zad(Parcel parcel, Parcelable value) {
        parcel.writeParcelable(value, 0);
    }
}
