/*
 * Builds, once at class load, the static Api descriptor for the work-account service from a fresh
 * client key and a client builder created with argument 0.
 */
package app.account.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

// Holds the Api descriptor of the work-account service.

public abstract class WorkAccountApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(0);
        API = new Api("WorkAccount.API", clientBuilder, clientKey);
        new zzal();
    }
}
