/*
 * Exercises MultiTypeHolder, whose behavior depends on the constructor used. As an installation
 * store it saves an entry to a named JSON file and loads defaults when no file exists. As a
 * cross-process lock it holds a file lock until released, and as an availability cache it keeps
 * codes by minimum version. It also looks strings up by name, produces a lazy value once, requests
 * focus, applies window insets to a bottom sheet and formats labelled entries. Each test builds
 * its own holder and shares only the application context and its files.
 */
package app.api.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.e1_2;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Api;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalrevio.viamaroqand.R;
import core.AppInstance;
import focus.FocusTarget;
import functions.Producer;
import installations.InstallationEntry;
import installations.RegistrationStatus;
import sheet.SheetInsetsCallback;
import java.lang.reflect.Proxy;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installationIsSavedAsJsonAndLoadedBack() throws Exception {
        MultiTypeHolder store = new MultiTypeHolder(new AppInstance(context, "app"));
        store.saveInstallation(new InstallationEntry("fid", RegistrationStatus.REGISTERED, "auth", "refresh", 100L, 3600L, null));
        // The file name is pinned exactly, so any change to how the file is named fails this test.
        assertEquals("PersistedInstallation.YXBw.json", store.getInstallationFile().getName());
        InstallationEntry loaded = store.loadInstallation();
        // Compares all seven fields at once as lists, so a mismatch shows every field; fisError
        // round-trips as null.
        assertEquals(Arrays.asList("fid", RegistrationStatus.REGISTERED, "auth", "refresh", 100L, 3600L, null),
                Arrays.asList(loaded.fid, loaded.status, loaded.authToken, loaded.refreshToken, loaded.tokenCreationEpochInSecs, loaded.expiresInSecs, loaded.fisError));
    }

    @Test
    public void missingFileLoadsDefaults() {
        // No file exists for app "none" in a fresh environment, so loading falls back to defaults:
        // no fid, ATTEMPT_MIGRATION, no token and zero times.
        InstallationEntry loaded = new MultiTypeHolder(new AppInstance(context, "none")).loadInstallation();
        assertEquals(Arrays.asList(null, RegistrationStatus.ATTEMPT_MIGRATION, null, 0L, 0L),
                Arrays.asList(loaded.fid, loaded.status, loaded.authToken, loaded.tokenCreationEpochInSecs, loaded.expiresInSecs));
    }

    @Test
    public void crossProcessLockIsHeldUntilReleased() {
        // The holder keeps the FileLock in secondary and the file channel in primary.
        MultiTypeHolder held = MultiTypeHolder.acquireCrossProcessLock(context);
        FileLock lock = (FileLock) held.secondary;
        assertTrue(lock.isValid());
        // A second acquire while the lock is held returns null rather than waiting.
        assertNull(MultiTypeHolder.acquireCrossProcessLock(context));
        // Release must both drop the lock and close the channel, as the next two checks show.
        held.releaseLock();
        assertFalse(lock.isValid());
        assertFalse(((FileChannel) held.primary).isOpen());
        // After release the lock can be taken again; it is released once more so no lock is left
        // behind.
        MultiTypeHolder again = MultiTypeHolder.acquireCrossProcessLock(context);
        assertNotNull(again);
        again.releaseLock();
    }

    /**
     * Builds an Api.Client proxy that answers every call with minApkVersion, so the cache sees
     * that minimum version.
     */
    private static Api.Client client(int minApkVersion) {
        return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class[]{Api.Client.class}, (p, m, a) -> minApkVersion);
    }

    @Test
    public void availabilityIsCachedByMinimumVersion() {
        GooglePlayServicesUtilLight.enableUsingApkIndependentContext();
        MultiTypeHolder cache = new MultiTypeHolder();
        SparseIntArray cached = (SparseIntArray) cache.primary;
        // Seeds the cache so that version 20 maps to code 0 and version 40 maps to code 7.
        cached.put(20, 0);
        cached.put(40, 7);
        // Version 10 has no seeded entry, yet it still yields 0.
        assertEquals(0, cache.getAvailabilityCode(context, client(10)));
        // The seeded 7 for version 40 comes back as it is.
        assertEquals(7, cache.getAvailabilityCode(context, client(40)));
        // Version 30 has no entry, so a real query runs; its nonzero code is stored under 30.
        int queried = cache.getAvailabilityCode(context, client(30));
        assertTrue(queried > 0);
        assertEquals(queried, cached.get(30));
        // SparseIntArray.get returns 0 both for a stored zero and for an absent key.
        assertEquals(0, cached.get(10));
    }

    @Test
    public void stringsAreLookedUpByName() {
        // Built from the context; names are resolved against the app's string resources.
        MultiTypeHolder strings = new MultiTypeHolder(context, 0);
        assertEquals(context.getString(R.string.common_google_play_services_unknown_issue), strings.getStringResource("common_google_play_services_unknown_issue"));
        // An unknown name gives null instead of throwing.
        assertNull(strings.getStringResource("no_such_string"));
    }

    @Test
    public void lazyValueIsProducedOnce() {
        // A one-element array lets the lambda count calls, because captured locals must be
        // effectively final.
        int[] calls = {0};
        MultiTypeHolder lazy = new MultiTypeHolder((Producer) () -> ++calls[0], 2, null);
        assertEquals(Integer.valueOf(1), lazy.getLazyValue());
        // The second read returns the same 1 without running the producer again.
        assertEquals(Integer.valueOf(1), lazy.getLazyValue());
        assertEquals(1, calls[0]);
    }

    @Test(expected = ConcurrentModificationException.class)
    public void lazyNullCountsAsAConcurrentChange() {
        new MultiTypeHolder((Producer) () -> null, 2, null).getLazyValue();
    }

    @Test
    public void focusGoesToTheShownViewOnlyWithATarget() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout layout = new LinearLayout(controller.get());
        View other = new View(controller.get());
        View view = new View(controller.get());
        other.setFocusable(true);
        layout.addView(other, 10, 10);
        layout.addView(view, 10, 10);
        controller.get().setContentView(layout);
        // Gives the window focus and drains pending main-thread work before any focus request.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        other.requestFocus();
        // Without a target the holder leaves focus where it is, so view stays unfocused.
        new MultiTypeHolder(view, 12, null).requestFocusIfNeeded();
        assertFalse(view.isFocused());
        // An empty FocusTarget is enough for the holder to move focus to view.
        new MultiTypeHolder(view, 12, new FocusTarget() {}).requestFocusIfNeeded();
        assertTrue(view.isFocused());
    }

    @Test
    public void insetsPadAndMarginTheSheet() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        view.setPadding(1, 2, 3, 4);
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // Sets all six flags before the insets are applied.
        behavior.o = behavior.p = behavior.q = behavior.s = behavior.t = behavior.u = true;
        e1_2 initial = new e1_2();
        initial.a = 10;
        initial.c = 20;
        initial.d = 16;
        // Expected padding: left 15 = 10 + 5, right 27 = 20 + 7, bottom 64 = 16 + 48, adding the
        // seeded values to the system-bar insets; top keeps the view's own 2.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(5, 30, 7, 48))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 40)).build();
        new MultiTypeHolder(new SheetInsetsCallback(behavior, true), 5, initial).onApplyWindowInsets(view, insets);
        assertEquals(Arrays.asList(15, 2, 27, 64), Arrays.asList(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The left, top and right margins take the system-bar insets directly: 5, 30 and 7.
        assertEquals(Arrays.asList(5, 30, 7), Arrays.asList(margins.leftMargin, margins.topMargin, margins.rightMargin));
        // Each expected value matches one inset: 30 is the top bar, 48 the bottom bar and 40 the
        // bottom gesture inset.
        assertEquals(Arrays.asList(30, 48, 40), Arrays.asList(behavior.w, behavior.v, behavior.m));
    }

    @Test
    public void kindOneListsItsEntries() {
        // Built with a String, the holder prints that argument's simple class name before the
        // entries.
        MultiTypeHolder helper = new MultiTypeHolder("key");
        // addEntry takes the value first and the label second, so (1, "a") prints as a=1.
        helper.addEntry(1, "a");
        helper.addEntry("x", "b");
        assertEquals("String{a=1, b=x}", helper.toString());
    }
}
