/*
 * Pairs a ConnectionResult with an int error code; the result is passed to
 * CommonUtils.checkNotNull before either field is stored.
 */
package app.api.internal;

import com.google.android.gms.common.ConnectionResult;

import support.CommonUtils;

public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int errorCode) {
        CommonUtils.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
