// Stand-in for Play services' ConnectionResult (not served here; the Play services app is absent): a result code.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
