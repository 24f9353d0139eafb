/*
 * Exercises a holder whose constructor argument selects its role. Covered roles: clearing app-id
 * preferences restored from backup; keeping a list of maps directly or in a nested holder; passing
 * a selected tab's position to a pager; swiping a child off for a swipe behavior; failing a future
 * once.
 */
package ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import async.ResultFuture;
import com.google.android.material.behavior.SwipeDismissBehavior;
import futures.Failure;
import pager.PagerView;
import tabs.TabEntry;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appIdPreferencesAreClearedOnceAfterARestore() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // A value written before the holder exists stands for data restored from backup.
        prefs.edit().putString("token", "restored").commit();
        new TypedHolder(context);
        assertTrue(prefs.getAll().isEmpty());
        // This marker in the no-backup directory records that clearing has run, so the second
        // holder leaves the new token in place.
        assertTrue(new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        prefs.edit().putString("token", "new").commit();
        new TypedHolder(context);
        assertEquals("new", prefs.getString("token", null));
    }

    @Test
    public void listAddsAndRemoves() {
        // Kind 9 holds the list directly, while kind 3 below wraps another holder whose value is
        // the list.
        TypedHolder list = new TypedHolder(9);
        Map entry = new HashMap();
        list.addMap(entry);
        assertEquals(1, ((List) list.value).size());
        list.removeMap(entry);
        assertTrue(((List) list.value).isEmpty());
        TypedHolder wrapper = new TypedHolder(3);
        wrapper.addMap(entry);
        assertEquals(1, ((List) ((TypedHolder) wrapper.value).value).size());
        wrapper.removeMap(entry);
        assertTrue(((List) ((TypedHolder) wrapper.value).value).isEmpty());
    }

    @Test
    public void selectedTabMovesThePager() {
        int[] page = {-1};
        TabEntry tab = new TabEntry();
        tab.position = 2;
        // Kind 4 forwards the selected tab's position, here 2, to the pager.
        new TypedHolder(4, (PagerView) item -> page[0] = item).onTabSelected(tab);
        assertEquals(2, page[0]);
    }

    @Test
    public void performSwipesTheChildAWidthOffAndHidesIt() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        View child = new View(context);
        child.layout(0, 0, 300, 50);
        behavior.d = 1;
        // With direction 1 (end to start), perform moves the 300-wide child one width left to
        // -300, fades it out and reports true.
        assertTrue(new TypedHolder(1, behavior).perform(child));
        assertEquals(-300, child.getLeft());
        assertEquals(0f, child.getAlpha(), 0f);
        behavior.d = 0;
        // With direction 0 the shift is one width the other way, taking the child from -300 back
        // to 0.
        new TypedHolder(1, behavior).perform(child);
        assertEquals(0, child.getLeft());
    }

    @Test
    public void taskFailsOnlyOnce() {
        ResultFuture future = new ResultFuture();
        TypedHolder holder = new TypedHolder(11, future);
        Exception first = new Exception("first");
        holder.setTaskException(first);
        // The second exception is ignored, so the future keeps the first failure.
        holder.setTaskException(new Exception("second"));
        assertSame(first, ((Failure) future.value).exception);
    }
}
