/*
 * Handles a tap in a dialog: it clears the saved title in the "app" preferences, closes the
 * dialog, and launches a target chosen by the stored type. The title is cleared in preferences
 * fetched from the activity, while app_url and type come from the prefs passed in, which may be a
 * different file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.zalrevio.viamaroqand.MainActivity;

import java.util.Objects;

/**
 * מאזין ללחיצה בדיאלוג:
 * - מאפס את ה-title השמור בהעדפות "app",
 * - סוגר את הדיאלוג,
 * - פותח את החנות (type=package), את הכתובת (type=url) או את MainActivity.
 */
public final class DialogLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final SharedPreferences prefs;

    public DialogLinkClickListener(MainActivity activity, Dialog dialog, SharedPreferences prefs) {
        this.activity = activity;
        this.dialog = dialog;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        editor.putString("title", "");
        editor.apply();
        dialog.dismiss();
        // Both values default to an empty string, and an absent type sends the user to
        // MainActivity.
        String appUrl = prefs.getString("app_url", "");
        String type = prefs.getString("type", "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appUrl));
        if (Objects.equals(type, "package")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl));
        } else if (!Objects.equals(type, "url")) {
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
    }
}
