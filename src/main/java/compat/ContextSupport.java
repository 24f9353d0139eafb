/*
 * Returns the context's no-backup files directory, which automatic backup skips.
 */
package compat;

import android.content.Context;

import java.io.File;

public final class ContextSupport {
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
