/*
 * Bundles a Context with a GoogleApiAvailabilityLight instance, so both can be passed together as
 * one holder with final fields.
 */
package service;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ServiceClient {
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public ServiceClient(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
        this.availability = availability;
    }
}
