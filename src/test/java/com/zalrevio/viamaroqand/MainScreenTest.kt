/*
 * Drives MainActivity's main screen under Robolectric and checks how the screen follows the
 * player. Tests tap rows, toggle playback, seek and move the sliding panel. They then step both
 * the player's playback looper and the main looper and check labels, covers, row markers,
 * equalizer bars, the play/pause icon, the cover rotation and where the banner sits.
 * TestClockFrames makes animators advance with the test clock: start installs it before building
 * the activity, and stop removes it after destroying it. The static MainActivity fields player,
 * songs, selectedIndex, interstitialAd and adShown are shared between the activity and the test,
 * and start resets selectedIndex.
 */
package com.zalrevio.viamaroqand

import android.animation.AnimationHandler
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.ImageView

import app.ui.SongViewHolder

import com.google.android.exoplayer2.Player
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.yandex.mobile.ads.banner.BannerAdView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.time.Duration

/** Animator frames every 16 ms of the test clock (Robolectric's own vsync moves the clock on each frame request). */
object TestClockFrames : AnimationHandler.AnimationFrameCallbackProvider {
    /**
     * Each frame is posted 16 ms ahead on the main looper and stamped with the clock when it runs,
     * so idling the looper moves animators one frame per 16 ms idled.
     */
    override fun postFrameCallback(callback: Choreographer.FrameCallback) {
        Handler(Looper.getMainLooper()).postDelayed({ callback.doFrame(SystemClock.uptimeNanos()) }, 16)
    }
    /**
     * Commit callbacks run immediately instead of after a frame.
     */
    override fun postCommitCallback(runnable: Runnable) = runnable.run()
    override fun getFrameTime() = SystemClock.uptimeMillis()
    override fun getFrameDelay() = 16L
    /**
     * The delay stays fixed at 16 ms; requests to change it are ignored.
     */
    override fun setFrameDelay(delay: Long) {}
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val player get() = MainActivity.player!!
    private val songs get() = MainActivity.songs

    @Before
    fun start() {
        // The provider is installed before the activity is built, so animators started during
        // creation already use the test clock.
        AnimationHandler.getInstance().setProvider(TestClockFrames)
        // selectedIndex is static and counts row taps; a tap from 0 leaves 1. It is reset so that
        // earlier tests cannot decide whether a tap in this one takes the interstitial path.
        MainActivity.selectedIndex = 0
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        // Two steps let the player reach STATE_READY and the first UI updates land before any
        // assertion.
        step(2)
    }

    @After
    fun stop() {
        controller.destroy()
        // The provider is cleared so it does not outlast this test.
        AnimationHandler.getInstance().setProvider(null)
    }

    private fun step(n: Int = 1) = repeat(n) {
        // The playback looper is idled first, so state changes the player makes there reach
        // listeners on the main looper within the same step.
        shadowOf(player.playbackLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    /**
     * Steps up to 200 times, 2 s of main-looper clock, and stops at the first step where done is
     * true; it fails if done never becomes true.
     */
    private fun stepUntil(done: () -> Boolean) = assertTrue((1..200).any { step(); done() })

    private fun row(i: Int) = activity.recMain.findViewHolderForAdapterPosition(i) as SongViewHolder

    private fun cover(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * A row's mark is its card background colour: primary10percent when marked, 0 otherwise.
     */
    private fun tint(i: Int) = (row(i).cardView.background as ColorDrawable).color

    private fun assertMarked(i: Int, marked: Boolean) {
        val color = if (marked) activity.getColor(R.color.primary10percent) else 0
        assertEquals(color, tint(i))
        assertEquals(if (marked) View.VISIBLE else View.INVISIBLE, row(i).equalizerView.visibility)
    }

    /**
     * Ten steps are 100 ms of clock; any change in the bar's scale means the equalizer animation
     * is running.
     */
    private fun barsMove(i: Int): Boolean {
        val bar = row(i).equalizerView.musicBar2
        val before = bar.scaleY
        step(10)
        return before != bar.scaleY
    }

    /**
     * Evaluates the top button's animation at its end time and returns the first matrix entry,
     * which is the x scale when there is no rotation: 0 when the button is hidden, 1 when it is
     * shown.
     */
    private fun topButtonScale() = FloatArray(9).also {
        Transformation().apply { activity.imgPlayPauseTop.animation.getTransformation(Long.MAX_VALUE, this) }.matrix.getValues(it)
    }[0]

    private fun icon() = shadowOf(activity.imgPlayPauseTop.drawable).createdFromResId

    private fun tap(i: Int) = row(i).itemView.findViewById<View>(R.id.rel).performClick()

    @Test
    fun startPreparesOneRepeatingPlayerOfAllSongsAndShowsTheFirst() {
        assertSame(player, activity.playerView.player)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertEquals(Player.STATE_READY, player.playbackState)
        assertEquals(songs.map { "asset:///" + it.path }, (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() })
        assertEquals(listOf(songs[0].title, "VIA Marokand", "VIA Marokand"), listOf(activity.tvTitleBottomSong, activity.tvArtist, activity.tvTitleBottomArtist).map { it.text.toString() })
        assertEquals(songs[0].img, cover(activity.imgPlayer))
        assertEquals(songs[0].img, cover(activity.imgBottomSheet))
    }

    @Test
    fun rowsShowTheirSongAndOnlyThePlayingOneIsMarked() {
        val song = songs[1]
        assertEquals(listOf(song.title, "VIA Marokand", song.time), listOf(row(1).tvTitle, row(1).tvArtist, row(1).tvDuration).map { it.text.toString() })
        assertEquals(song.img, cover(row(1).image))
        assertEquals(View.GONE, row(0).viewTop.visibility)
        assertEquals(View.VISIBLE, row(1).viewTop.visibility)
        assertMarked(0, true)
        assertMarked(1, false)
        // The marked row's bars stay still while the player is paused.
        assertFalse(barsMove(0))
    }

    @Test
    fun tappingARowPlaysIt() {
        assertNotNull(MainActivity.interstitialAd)
        tap(4)
        // The first tap moves the counter from 0 to 1 and plays the tapped row, even though an
        // interstitial is loaded.
        assertEquals(1, MainActivity.selectedIndex)
        assertEquals(4, player.currentMediaItemIndex)
        stepUntil { player.isPlaying }
    }

    @Test
    fun trackChangeMovesLabelsCoversAndMarkerAndScrollsToIt() {
        player.playWhenReady = true
        // Playback runs until the player moves past the first track on its own; i is whichever
        // track it reached.
        stepUntil { player.currentMediaItemIndex != 0 }
        val i = player.currentMediaItemIndex
        val song = songs[i]
        // The position label is one-based, so item index i shows i+1 out of 34.
        assertEquals("${i + 1}/34", activity.tvPosition.text.toString())
        assertEquals(listOf(song.title, song.title), listOf(activity.tvSong, activity.tvTitleBottomSong).map { it.text.toString() })
        assertEquals(song.img, cover(activity.imgPlayer))
        assertEquals(song.img, cover(activity.imgBottomSheet))
        assertMarked(0, false)
        assertMarked(i, true)
        // Seeking to the last index checks the 34/34 edge. row() only finds laid-out holders, so
        // marking row 33 also requires the list to have scrolled to it.
        player.seekTo(33, 0)
        step()
        assertEquals("34/34", activity.tvPosition.text.toString())
        assertMarked(33, true)
    }

    @Test
    fun readyStatesSwapIconTurnCoverAndAnimateRow() {
        player.playWhenReady = true
        stepUntil { player.isPlaying }
        assertTrue(barsMove(0))
        assertEquals(R.drawable.ic_pause, icon())
        player.playWhenReady = false
        step()
        assertEquals(R.drawable.ic_play, icon())
        // Pausing holds the cover at its current angle. An angle above 1 degree shows that it
        // turned while playing, and the same angle after ten more steps shows that it stopped.
        val angle = activity.imgPlayer.rotation
        assertTrue(angle > 1f)
        assertFalse(barsMove(0))
        assertEquals(angle, activity.imgPlayer.rotation)
        player.playWhenReady = true
        step(2)
        // Resuming continues from the paused angle rather than restarting at 0.
        assertTrue(activity.imgPlayer.rotation > angle)
        player.playWhenReady = false
        // Pausing and then seeking to another track resets the rotation to 0.
        player.seekTo(3, 0)
        step(2)
        assertEquals(0f, activity.imgPlayer.rotation)
    }

    @Test
    fun topButtonFlipsPlayback() {
        // The first click starts playback from the paused state; the second clears playWhenReady
        // at once, without any stepping.
        activity.imgPlayPauseTop.performClick()
        stepUntil { player.isPlaying }
        activity.imgPlayPauseTop.performClick()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun panelSwapsCoverAndButtonAndMovesTheBanner() {
        val panel = activity.slidingLayout
        // Sets the state, then runs 100 rounds of computeScroll and step (1 s of clock) so the
        // slide completes and the panel listeners fire.
        fun settle(state: PanelState) {
            panel.panelState = state
            repeat(100) { panel.computeScroll(); step() }
        }
        val inside = activity.findViewById<ViewGroup>(R.id.frameLayoutInside)
        val outside = activity.findViewById<ViewGroup>(R.id.frameLayout)
        val banner = outside.getChildAt(0)
        settle(PanelState.EXPANDED)
        assertEquals(PanelState.EXPANDED, panel.panelState)
        assertEquals(View.GONE, activity.imgBottomSheet.visibility)
        assertEquals(View.VISIBLE, activity.imgDown.visibility)
        // Expanded: the small cover hides, the down arrow shows, the top play button animates to
        // zero scale, and the banner moves into frameLayoutInside.
        assertEquals(0f, topButtonScale())
        assertTrue(inside.getChildAt(0) is BannerAdView)
        settle(PanelState.COLLAPSED)
        assertEquals(View.VISIBLE, activity.imgBottomSheet.visibility)
        assertEquals(View.GONE, activity.imgDown.visibility)
        assertEquals(1f, topButtonScale())
        val collapsedBanner = outside.getChildAt(0)
        assertTrue(collapsedBanner is BannerAdView)
        // Collapsing puts a new BannerAdView into frameLayout rather than the one that was there
        // before expanding.
        assertNotEquals(banner, collapsedBanner)
        // dispatchOnPanelStateChanged is private, so reflection is used to report a DRAGGING to
        // COLLAPSED change without moving the panel. The banner must not be replaced by this
        // transition.
        val dispatch = SlidingUpPanelLayout::class.java.getDeclaredMethod("dispatchOnPanelStateChanged", View::class.java, PanelState::class.java, PanelState::class.java)
        dispatch.isAccessible = true
        dispatch.invoke(panel, panel, PanelState.DRAGGING, PanelState.COLLAPSED)
        assertSame(collapsedBanner, outside.getChildAt(0))
    }

    @Test
    fun evenTapWithAnAdWhilePlayingPausesForItAndResumesAfter() {
        player.playWhenReady = true
        stepUntil { player.isPlaying }
        // A selectedIndex of 1 makes this tap the second one, which takes the interstitial path
        // while an ad is loaded.
        MainActivity.selectedIndex = 1
        tap(4)
        // Playback pauses for the ad. adShown is set only when the tap found the player playing.
        assertFalse(player.playWhenReady)
        assertTrue(MainActivity.adShown)
        // One step later the ad has been used up and playback resumes on the track that was
        // playing; tapped row 4 is never played.
        step()
        assertNull(MainActivity.interstitialAd)
        assertTrue(player.playWhenReady)
        assertEquals(0, player.currentMediaItemIndex)
    }

    @Test
    fun evenTapWithAnAdWhilePausedStaysPaused() {
        MainActivity.selectedIndex = 1
        tap(4)
        assertFalse(MainActivity.adShown)
        step()
        assertNull(MainActivity.interstitialAd)
        // When paused, the ad is still used up, but playback stays off and adShown stays false.
        assertFalse(player.playWhenReady)
        assertEquals(0, player.currentMediaItemIndex)
    }

    @Test
    fun evenTapWithoutAnAdPlaysTheRow() {
        // With no interstitial, the second tap behaves like the first and plays the tapped row.
        MainActivity.interstitialAd = null
        MainActivity.selectedIndex = 1
        tap(4)
        assertEquals(4, player.currentMediaItemIndex)
        assertTrue(player.playWhenReady)
    }
}
