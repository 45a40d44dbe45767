// Stand-in for Play services' ConnectionResult (not served here; the Play services app is absent): a result
// code. Connecting never fails here, so none is made.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    public int getErrorCode() {
        return SUCCESS;
    }
}
