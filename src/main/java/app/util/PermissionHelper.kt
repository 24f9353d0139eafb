package app.util

import android.Manifest
import android.app.Activity

import androidx.core.app.ActivityCompat

/**
 * POST_NOTIFICATIONS exists only on Android 13 and later.
 */
object PermissionHelper {
    /** True when the system asks the app to explain the notification permission before asking again. */
    fun shouldShowRationale(activity: Activity) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
}
