/*
 * Runs image-loading tasks under Robolectric to check how base64 images reach a callback and how a
 * settling swipe is driven. With the flag true, a data URI is decoded and delivered at once. With
 * the flag false, plain base64 arrives only after the main looper runs. Undecodable input delivers
 * nothing. A task built from a swipe behavior keeps reposting until the view reaches its target.
 */
package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import draghelper.DragHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTaskTest {
    /**
     * The tests expect this image to decode to one pixel wide and one high.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
    private final List<Object> delivered = new ArrayList<>();

    @Test
    public void dataUriIsDecodedNow() {
        new ImageLoadTask("data:image/png;base64," + PNG, true, delivered::add).run();
        assertEquals(1, ((Bitmap) delivered.get(0)).getWidth());
    }

    @Test
    public void plainBase64IsDeliveredThroughTheMainHandler() {
        new ImageLoadTask(PNG, false, delivered::add).run();
        assertTrue(delivered.isEmpty());
        // Delivery was posted to the main handler, and idling the looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Bitmap) delivered.get(0)).getHeight());
    }

    @Test
    public void malformedBase64DeliversNothing() {
        // A single base64 character cannot form a whole byte, so decoding fails.
        new ImageLoadTask("data:image/png;base64,A", false, delivered::add).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void settlingSwipeRepostsUntilItStops() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 50));
        // Run the layout pass so the view has its 300-pixel width before settling.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.a = new DragHelper(view);
        // True means the settle still has motion left to run.
        assertTrue(behavior.a.settleAt(300, 0));
        new ImageLoadTask(behavior, view, true).run();
        // A second of looper time lets the reposted frames finish, so the view ends at left 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, view.getLeft());
    }
}
