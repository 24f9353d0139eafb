/*
 * Checks that LifecycleFragment forwards lifecycle events to its keyed callbacks and tracks a
 * numeric lifecycle state. Recorder appends each forwarded event to one shared list and saves its
 * own name under "by". The first test attaches the fragment to a Robolectric activity and follows
 * it through setup, stop and destroy. The second test saves from callbacks keyed a and b, then
 * restores into a fragment keyed b and c.
 */
package app.api.internal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleFragmentTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Logs events as "name:event"; onSaveInstanceState writes its name under "by", so a later
     * create shows whose bundle arrived.
     */
    private final class Recorder extends LifecycleCallback {
        private final String name;

        Recorder(String name) {
            super(null);
            this.name = name;
        }

        @Override
        public void onCreate(Bundle saved) {
            // Logs null when no saved bundle arrives; otherwise it logs the name stored under
            // "by".
            events.add(name + ":create " + (saved == null ? null : saved.getString("by")));
        }

        @Override
        public void onStart() {
            events.add(name + ":start");
        }

        @Override
        public void onResume() {
            events.add(name + ":resume");
        }

        @Override
        public void onStop() {
            events.add(name + ":stop");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            events.add(name + ":result " + requestCode);
        }

        @Override
        public void onSaveInstanceState(Bundle out) {
            out.putString("by", name);
        }
    }

    @Test
    public void forwardsEventsAndTracksState() {
        LifecycleFragment fragment = new LifecycleFragment();
        fragment.lifecycleCallbacks.put("a", new Recorder("a"));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.get().getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // After setup the activity is resumed, and the expected state is 3; stop then gives 4 and
        // destroy gives 5.
        assertEquals(3, fragment.lifecycleState);
        fragment.onActivityResult(7, 0, null);
        // Recorder has no onPause, so pausing records nothing and only stop is logged.
        controller.pause().stop();
        assertEquals(4, fragment.lifecycleState);
        controller.destroy();
        assertEquals(5, fragment.lifecycleState);
        // The result event falls between resume and stop because it is delivered before pausing;
        // destroy logs nothing because Recorder doesn't override onDestroy.
        assertEquals(Arrays.asList("a:create null", "a:start", "a:resume", "a:result 7", "a:stop"), events);
    }

    @Test
    public void eachCallbackGetsTheBundleSavedUnderItsKey() {
        LifecycleFragment fragment = new LifecycleFragment();
        fragment.lifecycleCallbacks.put("a", new Recorder("a"));
        fragment.lifecycleCallbacks.put("b", new Recorder("b"));
        Bundle saved = new Bundle();
        // Saving collects each callback's bundle under its key: a writes "a" and b writes "b";
        // nothing is logged.
        fragment.onSaveInstanceState(saved);
        LifecycleFragment restored = new LifecycleFragment();
        // Key b now holds a recorder named x, so x should get the bundle b saved; c has no saved
        // entry and gets null.
        restored.lifecycleCallbacks.put("b", new Recorder("x"));
        restored.lifecycleCallbacks.put("c", new Recorder("c"));
        restored.onCreate(saved);
        // onCreate alone moves the state to 1.
        assertEquals(1, restored.lifecycleState);
        assertTrue(events.containsAll(Arrays.asList("x:create b", "c:create null")));
        // Exactly two events: the bundle saved under a has no callback keyed a to receive it.
        assertEquals(2, events.size());
    }
}
