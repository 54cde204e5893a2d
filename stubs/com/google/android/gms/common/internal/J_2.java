// Stand-in for the Play services Preconditions.
package com.google.android.gms.common.internal;

public class J_2 {
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
