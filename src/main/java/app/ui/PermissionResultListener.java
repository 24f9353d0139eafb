package app.ui;

import android.content.SharedPreferences;

import androidx.activity.result.a_2;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

import listeners.CompleteListener;

/**
 * מאזין משולב: גם CompleteListener של Task וגם callback של תוצאת הרשאה (Boolean).
 *
 * כאשר ההרשאה נדחתה (false), מגדיל את notify_not_allowed_count ושומר את הזמן;
 * אחרת מוחק את שני המפתחות.
 */
public final class PermissionResultListener implements CompleteListener, a_2 {
    public final SharedPreferences prefs;

    public PermissionResultListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void a(Object result) {
        // Only an explicit FALSE counts as denied; null or TRUE both clear the stored counter and
        // time.
        boolean denied = Objects.equals((Boolean) result, Boolean.FALSE);
        SharedPreferences prefs = this.prefs;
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
    public final void onComplete(Task task) {
        // שומר subscribed=true לפי תוצאת המשימה
        if (task.e()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("subscribed", true);
            editor.apply();
        }
    }
}
