/*
 * Tests ItemSelector against a real player built under Robolectric with two media items. findEntry
 * matches the player's current period against an ItemList and falls back to a default only when
 * the list is empty. refresh fills resultMap with the timeline each entry is found in. Entries are
 * built from the timeline's period uids with -1 in the other three fields, and every test gets a
 * new player that tearDown releases.
 */
package app.dispatch;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import collect.ItemList;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource2;
import java.util.Arrays;
import media.Entry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemSelectorTest {
    /**
     * The same Period object is passed to every findEntry call and to each selector.
     */
    private final Timeline.Period period = new Timeline.Period();
    private ExoPlayer player;
    private Timeline timeline;
    private Entry current;
    private Entry next;

    @Before
    public void setUp() {
        player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        player.setMediaItems(Arrays.asList(MediaItem.fromUri("asset:///a.mp3"), MediaItem.fromUri("asset:///b.mp3")));
        timeline = player.getCurrentTimeline();
        current = new Entry(timeline.getUidOfPeriod(0), -1, -1, -1);
        next = new Entry(timeline.getUidOfPeriod(1), -1, -1, -1);
    }

    @After
    public void tearDown() {
        player.release();
    }

    @Test
    public void findEntryReturnsTheFirstContentEntryOfTheCurrentPeriod() {
        Entry adEntry = new Entry(current.uid, 0, 0, -1);
        Entry copy = new Entry(current.uid, -1, -1, -1);
        // next belongs to the other period and adEntry has set fields, so neither matches. copy
        // matches like current but comes later, and assertSame shows the first match wins.
        assertSame(current, ItemSelector.findEntry(player, new ItemList(next, adEntry, current, copy), null, period));
    }

    @Test
    public void findEntryReadsTheCurrentPeriodOfAWindowWithTwo() {
        // Both sources are given 1000 ms placeholder durations in one concatenated window, so
        // seeking to 1500 ms lands in the window's second period.
        player.setMediaSource(new ConcatenatingMediaSource2.Builder().useDefaultMediaSourceFactory(RuntimeEnvironment.getApplication())
                .add(MediaItem.fromUri("asset:///a.mp3"), 1000).add(MediaItem.fromUri("asset:///b.mp3"), 1000).build());
        player.seekTo(1500);
        Entry second = new Entry(player.getCurrentTimeline().getUidOfPeriod(1), -1, -1, -1);
        assertSame(second, ItemSelector.findEntry(player, new ItemList(second), null, period));
    }

    @Test
    public void findEntryUsesTheDefaultOnlyForAnEmptyList() {
        assertSame(current, ItemSelector.findEntry(player, new ItemList(), current, period));
        // A non-empty list with no match returns null; the default is not used.
        assertNull(ItemSelector.findEntry(player, new ItemList(next), current, period));
    }

    @Test
    public void findEntryMatchesNothingOnAnEmptyTimeline() {
        player.clearMediaItems();
        // Clearing the items leaves an empty timeline, so even an empty list with a default yields
        // null.
        assertNull(ItemSelector.findEntry(player, new ItemList(), current, period));
    }

    @Test
    public void refreshMapsListedEntriesAndTheDefaultToTheTimeline() {
        ItemSelector selector = new ItemSelector(period);
        Entry gone = new Entry("gone", -1, -1, -1);
        // gone has a uid absent from the timeline and gets no mapping, while the default entry is
        // mapped alongside the listed one.
        selector.entries = new ItemList(current, gone);
        selector.defaultEntry = next;
        selector.refresh(timeline);
        assertSame(timeline, selector.resultMap.get(current));
        assertSame(timeline, selector.resultMap.get(next));
        assertNull(selector.resultMap.get(gone));
    }

    @Test
    public void refreshKeepsTheLastTimelineOfAnEntryThatLeftIt() {
        ItemSelector selector = new ItemSelector(period);
        // current is both the selected and previous entry; after refreshing with an empty timeline
        // it still maps to the earlier timeline.
        selector.selectedEntry = current;
        selector.previousEntry = current;
        selector.refresh(timeline);
        selector.refresh(Timeline.EMPTY);
        assertSame(timeline, selector.resultMap.get(current));
    }
}
