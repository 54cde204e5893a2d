// Stand-in for the Play services Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int code;
    public final String message;

    /**
     * Drops the intent and result arguments.
     */
    public Status(int code, String message, PendingIntent intent, Object result) {
        this.code = code;
        this.message = message;
    }
}
