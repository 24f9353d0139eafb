package app.ui;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * מאזין משולב: גם CompleteListener של Task וגם callback של תוצאת הרשאה (Boolean).
 *
 * כאשר ההרשאה נדחתה (false), מגדיל את notify_not_allowed_count ושומר את הזמן;
 * אחרת מוחק את שני המפתחות.
 */
public final class PermissionResultListener implements OnCompleteListener<Void>, ActivityResultCallback<Boolean> {
    public final SharedPreferences prefs;

    public PermissionResultListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        // Only an explicit FALSE counts as denied; null or TRUE both clear the stored counter and
        // time.
        boolean denied = Objects.equals(result, Boolean.FALSE);
        SharedPreferences.Editor editor;
        if (denied) {
            int count = prefs.getInt("notify_not_allowed_count", 0);
            // The count grows by one per denial starting from 0, so after three denials it reads
            // 3, with the time of the latest.
            editor = prefs.edit().putInt("notify_not_allowed_count", count + 1)
                    .putLong("notify_not_allowed_time", System.currentTimeMillis());
        } else {
            editor = prefs.edit().remove("notify_not_allowed_time").remove("notify_not_allowed_count");
        }
        editor.apply();
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // שומר subscribed=true לפי תוצאת המשימה
        if (task.isSuccessful()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("subscribed", true);
            editor.apply();
        }
    }
}
