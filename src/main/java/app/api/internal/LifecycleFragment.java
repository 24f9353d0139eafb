/*
 * Fragment that passes each lifecycle event on to every LifecycleCallback in a name-keyed map and
 * records the current stage in lifecycleState: 0 before onCreate, then 1 created, 2 started, 3
 * resumed, 4 stopped and 5 destroyed. onPause is not overridden, so the state stays 3 until
 * onStop. Saved state is split by callback key: onSaveInstanceState gives each callback its own
 * Bundle, stored under its key, and onCreate hands back the Bundle found under that same key.
 */
package app.api.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.collection.ArrayMap;

public final class LifecycleFragment extends Fragment implements ActivityHost {
    static {
        new WeakHashMap<>();
    }

    public final Map lifecycleCallbacks = Collections.synchronizedMap(new ArrayMap());
    public int lifecycleState = 0;
    /**
     * Bundle passed to the latest onCreate; null on a first creation.
     */
    public Bundle savedState;

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);

        for (LifecycleCallback callback : (Collection<LifecycleCallback>) lifecycleCallbacks.values()) {
            callback.getClass();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every callback sees every activity result, whatever the request code, so any filtering
        // is up to the callback.
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) lifecycleCallbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleState = 1;
        this.savedState = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) lifecycleCallbacks.entrySet()) {
            // On a first creation, or when nothing was saved under this callback's key, the
            // callback receives null.
            Bundle callbackState = savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null;
            entry.getValue().onCreate(callbackState);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.lifecycleState = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleState = 3;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null outState skips saving entirely. A fresh Bundle for each callback keeps the keys
        // of different callbacks apart.
        if (outState != null) {
            for (Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) this.lifecycleCallbacks.entrySet()) {
                Bundle callbackState = new Bundle();
                entry.getValue().onSaveInstanceState(callbackState);
                outState.putBundle(entry.getKey(), callbackState);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.lifecycleState = 2;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycleState = 4;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onStop();
        }
    }
}
