/*
 * General holder whose int type fixes what value contains and which methods apply: 9 holds a list
 * of entries, other types made by the int constructor wrap a type-9 holder that add and remove
 * forward to, 6 holds SharedPreferences, 7 a SlidingUpPanelLayout, 10 a HeldValue and 12 a
 * converted DataSource. Methods that use value cast it to the type they need, so calling one on a
 * holder of another kind throws ClassCastException. The Context constructor also clears restored
 * preferences on first run after a backup restore.
 */
package ui;

import accessibility.ViewCommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import async.ResultFuture;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import compat.CompatLock;
import compat.ContextSupport;

import data.DataSource;

import futures.BaseFuture;
import futures.Failure;

import holder.HeldValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import pager.PagerView;

import tabs.TabCallback;
import tabs.TabEntry;
import tabs.TabSelectionListener;

import util.RuntimeChecks;

import viewcompat.ViewSupport;

public final class TypedHolder implements ViewCommand, TabSelectionListener, TabCallback {
    public int type;
    public Object value;

    public TypedHolder(int type) {
        this.type = type;
        if (type != 9) {
            // Nesting is one level deep: the inner holder is type 9, which takes the list branch.
            value = new TypedHolder(9);
        } else {
            value = new ArrayList();
        }
    }

    /**
     * Moves the pager stored in value to the selected tab's position.
     */
    @Override
    public final void onTabSelected(TabEntry state) {
        ((PagerView) value).setCurrentItem(state.position);
    }

    @Override
    public final boolean perform(View child) {
        // Only views the behavior's s check accepts are moved.
        if (!((SwipeDismissBehavior) value).s(child)) {
            return false;
        }

        WeakHashMap weakHashMap = ViewSupport.viewMap;

        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int direction = ((SwipeDismissBehavior) value).d;

        // Shifts the child one full width, leftward when direction is 1 in LTR or 0 in RTL,
        // matching the one side clampHorizontal allows, rightward otherwise; e.g. width 300, LTR,
        // direction 1 offsets it by -300.
        ViewSupport.offsetHorizontally(child, (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -child.getWidth() : child.getWidth());
        child.setAlpha(0.0f);
        ((SwipeDismissBehavior) value).getClass();

        return true;
    }

    /**
     * Synchronized on this like isPrefsEmpty; commit writes the cleared store synchronously before
     * returning.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) value).edit().clear().commit();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onTabUnselected(TabEntry state) {
    }

    public final synchronized boolean isPrefsEmpty() {
        return ((SharedPreferences) value).getAll().isEmpty();
    }

    public final void removeMap(Map map) {
        if (type != 9) {
            ((TypedHolder) value).removeMap(map);
            return;
        }
        // The list is its own lock; addMap takes the same lock for type 9.
        synchronized ((List) value) {
            ((List) value).remove(map);
        }
    }

    public final void setTaskException(Exception exception) {
        ResultFuture future = (ResultFuture) value;

        int taskState = ResultFuture.state;

        future.getClass();

        // Completion runs only when compareAndSetValue succeeds from null, so a future that
        // already holds a value keeps it and this exception is dropped.
        Failure failure = new Failure(exception);
        if (BaseFuture.helper.compareAndSetValue(future, null, failure)) {
            BaseFuture.complete(future);
        }
    }

    public final void addMap(Object map) {
        switch (type) {
            // Other types hand the entry on to the type-9 holder they wrap, which locks its list.
            default:
                ((TypedHolder) value).addMap(map);
                break;
            case 9:
                synchronized ((List) value) {
                    ((List) value).add(map);
                    break;
                }
        }
    }

    public TypedHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public TypedHolder(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.type = 7;
        this.value = slidingUpPanelLayout;
    }

    public TypedHolder(SlidingUpPanelLayout slidingUpPanelLayout, int k) {
        this(slidingUpPanelLayout);
    }

    public TypedHolder(HeldValue heldValue) {
        this(10, heldValue);
    }

    public TypedHolder(DataSource source) {
        type = 12;
        value = RuntimeChecks.convert(source);
    }

    public TypedHolder(SwipeDismissBehavior behavior) {
        this.type = 2;
        // Sets fade start 0.1 and end 0.6 of the width (the clamp to [0, 1] leaves both unchanged)
        // and direction 0 on the given behavior; value stays null.
        behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.d = 0;
    }

    public TypedHolder(Context context) {
        type = 6;
        // Private preferences store that the backup check below may clear.
        value = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        Object lock = CompatLock.lock;
        File noBackupDir = ContextSupport.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");

        // A missing marker file in the no-backup dir means the preferences came from a backup restore.
        if (!marker.exists()) {
            try {
                // createNewFile is true only when this call made the file; a non-empty store with
                // a fresh marker is cleared, while an empty store just gets the marker.
                if (marker.createNewFile() && !isPrefsEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                    return;
                }
                return;
            } catch (IOException exc) {
                // On IOException the preferences are left untouched, and the error is logged only
                // when DEBUG logging is enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    StringBuilder sb = new StringBuilder("Error creating file in no backup dir: ");
                    sb.append(exc.getMessage());
                    Log.d("FirebaseMessaging", sb.toString());
                }
                return;
            }
        }
    }
}
