/*
 * Declares the "CLIENT_TELEMETRY" API feature with value 1, both as one constant and as a
 * one-element array.
 */
package com.google.android.gms.internal.base;

import features.ApiFeature;

public final class zaf {
    public static final ApiFeature zaa;
    public static final ApiFeature[] zab;

    static {
        ApiFeature feature = new ApiFeature("CLIENT_TELEMETRY", 1L);
        zaa = feature;
        zab = new ApiFeature[]{feature};
    }
}
