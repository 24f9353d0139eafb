/*
 * Caches the device's SDK level in a mutable static int.
 */
package common;

import android.os.Build;

public final class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
