// Stand-in for the Play services RemoteCall interface.
package com.google.android.gms.common.api.internal;

public interface s_2 {
    void accept(Object client, Object source);
}
