/*
 * Holds two untyped slots, primary and secondary, which each constructor fills for a different
 * job. Most methods cast the slots back to the types their job needs, so a method works only on a
 * holder built by the matching constructor and otherwise fails with ClassCastException. The jobs
 * include a cached Play services availability lookup, a lazily computed value, a JSON-persisted
 * installation record, a string resource lookup, a cross-process file lock, a focus request,
 * bottom sheet inset handling and a name=value printer. Only toString reads kind.
 */
package app.api.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.o4_2;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.e1_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalrevio.viamaroqand.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import checks.ParameterChecks;
import core.AppInstance;
import focus.FocusTarget;
import functions.Producer;
import installations.InstallationEntry;
import installations.RegistrationStatus;
import model.ModelItem;
import providers.TaskResolver;
import service.ServiceClient;
import service.ServiceHelper;
import sheet.SheetInsetsCallback;
import support.CommonUtils;
import values.ValueSource;

public final class MultiTypeHolder implements TaskResolver, OnApplyWindowInsetsListener {
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Availability cache: primary maps a minimum APK version to a result code, and secondary is
     * queried on a cache miss in getAvailabilityCode.
     */
    public MultiTypeHolder() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        this.kind = 3;
        this.primary = new SparseIntArray();
        this.secondary = instance;
    }

    @Override
    public Task resolveTask() {
        // Chains a continuation built around this holder onto the delegate task held in primary,
        // and runs it on the main-thread executor. The task.getClass() call below makes a null
        // task fail with NullPointerException.
        Task task = ((TaskResolver) this.primary).resolveTask();
        android.support.v4.media.session.w_2 continuation = new android.support.v4.media.session.w_2(23, this);
        task.getClass();
        return task.continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    /**
     * primary must be the list made by the single-object constructor; entries appear in toString
     * in the order they were added.
     */
    public void addEntry(Object value, String name) {
        ((List) this.primary).add(name + "=" + value);
    }


    /**
     * Runs the Producer only while secondary is null. A null result is not kept, so this throws
     * and the next call runs the producer again.
     */
    public Object getLazyValue() {
        if (this.secondary == null) {
            this.secondary = ((Producer) this.primary).invoke();
        }
        Object value = this.secondary;
        if (value != null) {
            return value;
        }
        throw new ConcurrentModificationException("Set to null by another thread");
    }

    /**
     * The second null check inside synchronized (this) keeps concurrent callers from building the
     * path twice. A persistence key abc gives PersistedInstallation.abc.json in the files
     * directory.
     */
    public File getInstallationFile() {
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    AppInstance appInstance = (AppInstance) this.secondary;
                    appInstance.ensureActive();
                    Context context = appInstance.context;
                    this.primary = new File(context.getFilesDir(), "PersistedInstallation." + ((AppInstance) this.secondary).getPersistenceKey() + ".json");
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * getIdentifier returns 0 when the package has no string of that name, and that case becomes
     * null here rather than an exception.
     */
    public String getStringResource(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    public void saveInstallation(InstallationEntry installation) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Fid", installation.fid);
            // The status is stored as its ordinal, and loadInstallation reads it back through
            // values(), so reordering RegistrationStatus changes what stored files mean.
            jsonObject.put("Status", installation.status.ordinal());
            jsonObject.put("AuthToken", installation.authToken);
            jsonObject.put("RefreshToken", installation.refreshToken);
            jsonObject.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
            jsonObject.put("ExpiresInSecs", installation.expiresInSecs);
            jsonObject.put("FisError", installation.fisError);

            AppInstance appInstance = (AppInstance) this.secondary;
            appInstance.ensureActive();
            // Writes a temporary file in the same directory first and then renames it onto the
            // installation file, so the target is never written in place.
            File file = File.createTempFile("PersistedInstallation", "tmp", appInstance.context.getFilesDir());

            try (FileOutputStream fileOut = new FileOutputStream(file)) {
                fileOut.write(jsonObject.toString().getBytes("UTF-8"));
            }

            // A failed rename, like any JSON or I/O failure, is swallowed by the catch below; the
            // caller gets no signal and the previous file stays.
            if (!file.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }

        } catch (JSONException | IOException ignored) {
        }
    }

    public InstallationEntry loadInstallation() {
        JSONObject jsonObject;

        // Reads the whole file in 16 KiB chunks. A missing or unparsable file falls back to an
        // empty JSON object, so every field below takes its default: null strings, status 0 and
        // zero times.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try (FileInputStream fileInput = new FileInputStream(getInstallationFile())) {
            int read;
            while ((read = fileInput.read(buffer, 0, 16384)) >= 0) {
                byteOut.write(buffer, 0, read);
            }
            jsonObject = new JSONObject(byteOut.toString());
        } catch (IOException | JSONException ignored) {
            jsonObject = new JSONObject();
        }

        String fid = jsonObject.optString("Fid", null);
        int status = jsonObject.optInt("Status", 0);
        String token = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long createdAt = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = jsonObject.optLong("ExpiresInSecs", 0L);
        String error = jsonObject.optString("FisError", null);

        int defaultValue = InstallationEntry.DEFAULT_VALUE;

        o4_2 builder = new o4_2();
        builder.f = 0L;
        builder.i(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;

        builder.a = fid;
        // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
        builder.i(RegistrationStatus.values()[status]);
        builder.c = token;
        builder.d = refreshToken;
        builder.f = createdAt;
        builder.e = expiresIn;
        builder.g = error;
        return builder.f();
    }

    /**
     * Releases the lock before closing its channel. An IOException is only logged, so the caller
     * cannot tell whether the release worked.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Blocks in FileChannel.lock until this process holds an exclusive lock on generatefid.lock.
     * It returns a kind-9 holder for releaseLock, or logs, releases whatever it got and returns
     * null on failure, so callers must check for null.
     */
    public static MultiTypeHolder acquireCrossProcessLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        MultiTypeHolder crossProcessHolder = null;

        try {
            RandomAccessFile raf = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw");
            channel = raf.getChannel();
            lock = channel.lock();
            crossProcessHolder = new MultiTypeHolder(channel, 9, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) { }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) { }
            }
        }
        return crossProcessHolder;
    }

    /**
     * Acts only when a FocusTarget is set and the window has focus; the View constructor leaves
     * secondary null. A hidden view that still holds focus hands it to the root view with
     * FOCUS_UP.
     */
    public void requestFocusIfNeeded() {
        if (((FocusTarget) this.secondary) != null && ((View) this.primary).hasWindowFocus()) {
            View view = (View) this.primary;
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            if (view.isShown()) {
                view.requestFocus();
            } else if (view.hasFocus()) {
                View rootView = view.getRootView();
                if (rootView != null) {
                    rootView.requestFocus(View.FOCUS_UP);
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SheetInsetsCallback delegate = (SheetInsetsCallback) this.primary;
        e1_2 initialPadding = (e1_2) this.secondary;
        int initialStart = initialPadding.a;
        int initialEnd = initialPadding.c;
        int initialBottom = initialPadding.d;
        delegate.getClass();
        Insets systemBarInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);

        BottomSheetBehavior behavior = delegate.behavior;
        behavior.w = systemBarInsets.top;
        boolean isLayoutRtl = CommonUtils.isLayoutRtl(view);
        // Any side whose behavior flag is off keeps the view's current padding.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.o) {
            behavior.v = insets.getSystemWindowInsetBottom();
            paddingBottom = initialBottom + behavior.v;
        }
        // In right-to-left layouts, start and end swap: with start 16, end 8 and a left inset of
        // 24, left padding is 40 in LTR and 32 in RTL.
        if (behavior.p) {
            paddingLeft = (isLayoutRtl ? initialEnd : initialStart) + systemBarInsets.left;
        }
        if (behavior.q) {
            paddingRight = (isLayoutRtl ? initialStart : initialEnd) + systemBarInsets.right;
        }
        // Margins are written only when they differ. setLayoutParams runs at most once, because
        // the top branch also applies any left or right change.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean isLayoutChanged = false;
        if (behavior.s && marginLayoutParams.leftMargin != systemBarInsets.left) {
            marginLayoutParams.leftMargin = systemBarInsets.left;
            isLayoutChanged = true;
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemBarInsets.right) {
            marginLayoutParams.rightMargin = systemBarInsets.right;
            isLayoutChanged = true;
        }
        if (behavior.u && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top;
            view.setLayoutParams(marginLayoutParams);
        } else if (isLayoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useGestureInsets = delegate.useGestureInsets;
        if (useGestureInsets) {
            behavior.m = gestureInsets.bottom;
        }
        // J runs only when a bottom or gesture inset was stored above.
        if (behavior.o || useGestureInsets) {
            behavior.J();
        }
        return insets;
    }

    public MultiTypeHolder(ValueSource dx, ValueSource dy) {
        this.kind = 6;
        dx.getClass();
        dy.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.primary = dx;
        this.secondary = dy;
    }

    public MultiTypeHolder(Object key) {
        this.kind = 1;
        CommonUtils.checkNotNull(key);
        this.secondary = key;
        this.primary = new ArrayList();
    }

    public MultiTypeHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 8 leaves both slots null; every other kind starts with two empty Rects.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        if (kind != 8) {
            this.primary = new Rect();
            this.secondary = new Rect();
        }
    }

    public MultiTypeHolder(View view) {
        this.kind = 12;
        ParameterChecks.checkParameter(view, "mOwnerView");
        this.primary = view;
    }

    public MultiTypeHolder(androidx.appcompat.widget.j_2 dialogHost, AlertDialog dialog) {
        this.kind = 0;
        this.secondary = dialogHost;
        this.primary = dialog;
    }

    public MultiTypeHolder(ModelItem item) {
        this.kind = 13;
        this.primary = item;
    }

    /**
     * Kind 4 pairs a ServiceClient with the ServiceHelper for the context. Any other kind stores
     * the Resources and the package that defines a known string resource, and getStringResource
     * searches that package.
     */
    public MultiTypeHolder(Context context, int kind) {
        this.kind = kind;
        if (kind != 4) {
            CommonUtils.checkNotNull(context);
            Resources resources = context.getResources();
            this.primary = resources;
            this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return;
        }
        this.primary = new ServiceClient(context, GoogleApiAvailabilityLight.getInstance());
        this.secondary = ServiceHelper.getInstance(context);
    }

    public void failNotImplemented() {
        ((DialogListener) ((androidx.appcompat.widget.j_2) this.secondary).d).getClass();
        // always ends in a NullPointerException
        throw null;
    }

    /**
     * Caches one result per minimum APK version. Example: with 20000000 cached as SUCCESS, asking
     * for 15000000 stores and returns SUCCESS without a query, while asking for 25000000 queries
     * the service. Any result, error codes included, is cached, so that version is never queried
     * again.
     */
    public int getAvailabilityCode(Context context, Api.Client client) {
        CommonUtils.checkNotNull(context);
        CommonUtils.checkNotNull(client);
        int minApkVersion = client.getMinApkVersion();
        int availability = ((SparseIntArray) this.primary).get(minApkVersion, -1);
        if (availability == -1) {
            availability = ConnectionResult.SUCCESS;
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) this.primary).size()) {
                    availability = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) this.primary).keyAt(index);
                // A larger key cached as SUCCESS is taken as SUCCESS for this key without a fresh query.
                if (keyAt > minApkVersion && ((SparseIntArray) this.primary).get(keyAt) == ConnectionResult.SUCCESS) {
                    break;
                }
                index++;
            }
            if (availability == -1) {
                availability = ((GoogleApiAvailabilityLight) this.secondary).isGooglePlayServicesAvailable(context, minApkVersion);
            }
            ((SparseIntArray) this.primary).put(minApkVersion, availability);
        }
        return availability;
    }

    @Override
    public String toString() {
        // For kind 1, a key of class Foo with entries a=1 and b=2 prints Foo{a=1, b=2}.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.primary).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
        }
        return super.toString();
    }

    /**
     * Both the value and its fallback go through ParameterChecks; the one-argument constructor
     * uses 1 as the fallback.
     */
    public MultiTypeHolder(Integer value, Number fallbackValue) {
        this.kind = 14;
        ParameterChecks.checkParameter(value, "value");
        ParameterChecks.checkParameter(fallbackValue, "fallbackValue");
        this.primary = value;
        this.secondary = fallbackValue;
    }

    public MultiTypeHolder(Integer value) {
        this(value, Integer.valueOf(1));
        this.kind = 14;
    }

    /**
     * primary stays null until getInstallationFile builds the path from this app.
     */
    public MultiTypeHolder(AppInstance app) {
        this.kind = 10;
        this.secondary = app;
    }
}
