/*
 * Stand-in for Google Play services' App Indexing entry point, which no registry here serves. It
 * sends nothing anywhere: start and end of an indexed view do nothing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    /**
     * A plain string here, where Play services gives an Api object for the client builder.
     */
    public static final Object API = "AppIndex.API";

    public static final class AppIndexApi {

        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
