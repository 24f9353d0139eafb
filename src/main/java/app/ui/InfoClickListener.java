/*
 * Serves the buttons of the info screen: index 0 opens this app's own store listing, and any other
 * index closes the activity. Both links are built from the running package name, so they follow
 * whatever application id the app is installed under.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrevio.viamaroqand.InfoActivity;

/**
 * Listener לכפתורי מסך ה‑Info:
 * - index 0: פותח את דף האפליקציה ב-Play (market, ואם אין – כתובת ה-https).
 * - כל ערך אחר: מסיים את ה‑Activity.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int index;
    public final InfoActivity activity;

    public InfoClickListener(InfoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                {
                    try {
                        // The market: scheme needs an installed store app; when none can handle
                        // it, startActivity throws ActivityNotFoundException and the same listing
                        // is opened through its https address instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    return;
                }
            default:
                {
                    activity.finish();
                    return;
                }
        }
    }
}
