/*
 * Exposes an activity through the single getter getHostActivity.
 */
package app.api.internal;

import android.app.Activity;

public interface ActivityHost {
    Activity getHostActivity();
}
