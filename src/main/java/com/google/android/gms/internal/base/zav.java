/*
 * Declares the "moduleinstall" API feature with value 7, both as one constant and as a one-element
 * array.
 */
package com.google.android.gms.internal.base;

import features.ApiFeature;

public final class zav {
    public static final ApiFeature zaa;
    public static final ApiFeature[] zab;

    static {
        ApiFeature feature = new ApiFeature("moduleinstall", 7L);
        zaa = feature;
        zab = new ApiFeature[]{feature};
    }
}
