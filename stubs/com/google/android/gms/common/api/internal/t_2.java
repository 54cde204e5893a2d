// Stand-in for the Play services Clock.
package com.google.android.gms.common.api.internal;

public interface t_2 {
    long currentTimeMillis();
}
