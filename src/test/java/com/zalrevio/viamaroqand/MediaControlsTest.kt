/*
 * Checks how MainActivity connects the player to a MediaSession and to a media notification with
 * id 97. It covers playback states reaching the session, the notification's content and actions
 * while playing and paused, and notification buttons routed back to the player. It also covers
 * releasePlayer and the media button receiver. SystemHop takes the system's place by passing key
 * events from a MediaController straight to the app's session. Each test builds the activity in
 * start, advances the player's looper and the main looper with step, and destroys the activity in
 * stop.
 */
package com.zalrevio.viamaroqand

import android.animation.ValueAnimator
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.google.android.exoplayer2.ExoPlayer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaControlsTest.SystemHop::class])
class MediaControlsTest {
    // Robolectric's MediaController drops key events; the system would hand them to the session.
    @Implements(MediaController::class)
    class SystemHop : ShadowMediaController() {
        /**
         * Invokes MediaSession's hidden dispatchMediaButton on the app's session, passing a system
         * RemoteUserInfo and an ACTION_MEDIA_BUTTON intent that carries the key, then reports the
         * event as handled. MainActivity.mediaSession must be set, or the !! throws.
         */
        @Implementation
        protected fun dispatchMediaButtonEvent(ke: KeyEvent): Boolean {
            MediaSession::class.java.getDeclaredMethod("dispatchMediaButton", RemoteUserInfo::class.java, Intent::class.java).apply { isAccessible = true }
                .invoke(MainActivity.mediaSession!!.mediaSession, RemoteUserInfo("system", 0, 0), Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, ke))
            return true
        }
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val player get() = MainActivity.player!!
    private val notes get() = shadowOf(activity.getSystemService(NotificationManager::class.java))

    @Before
    fun start() {
        // Infinite animations would otherwise run the looper clock away.
        ValueAnimator.setDurationScale(0f)
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        // step(0) still runs five rounds, so the player is ready before any test begins.
        step(0)
    }

    @After
    fun stop() {
        controller.destroy()
    }

    private fun step(ms: Long) {
        // Runs five rounds plus one per 10 ms requested; step(200) runs 25 rounds, 250 ms of
        // main-looper clock.
        repeat(5 + ms.toInt() / 10) {
            shadowOf(player.playbackLooper).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun play(on: Boolean) {
        player.playWhenReady = on
        step(200)
    }

    /**
     * Returns action i of the notification posted with id 97. The actions are Previous, Play or
     * Pause, and Next, in that order.
     */
    private fun action(i: Int) = notes.getNotification(97).actions[i]

    @Test
    fun sessionReceivesEachReadyState() {
        val session = MainActivity.mediaSession!!
        assertTrue(session.isActive)
        play(true)
        var state = session.controller.playbackState
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.state)
        // The whole actions bitmask is compared, so adding or removing any advertised action
        // changes it.
        assertEquals(566L, state.actions)
        play(false)
        state = session.controller.playbackState
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.state)
        // The paused position must match the player's within 50 ms, and the speed reads 1 even
        // while paused.
        assertEquals(player.currentPosition.toFloat(), state.position.toFloat(), 50f)
        assertEquals(1f, state.playbackSpeed)
    }

    @Test
    fun readyStateAfterFirstPlayPostsTheMediaNotification() {
        // No step is needed, because the player is already ready from start and setting
        // playWhenReady alone posts the notification.
        player.playWhenReady = true
        val n = notes.getNotification(97)
        val channel = activity.getString(R.string.fcm_channel_id)
        assertEquals(channel, n.channelId)
        assertNotNull(activity.getSystemService(NotificationManager::class.java).getNotificationChannel(channel))
        val song = MainActivity.songs[0]
        assertEquals(song.title, n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(song.artist, n.extras.getString(Notification.EXTRA_TEXT))
        val cover = BitmapFactory.decodeResource(activity.resources, song.img)
        // The bitmaps are separate objects, so one pixel of the decoded cover is compared with the
        // same pixel of the large icon.
        assertEquals(cover.getPixel(1, 1), (n.getLargeIcon().loadDrawable(activity) as BitmapDrawable).bitmap.getPixel(1, 1))
        assertEquals(R.drawable.exo_notification_small_icon, n.smallIcon.resId)
        assertEquals(Notification.VISIBILITY_PUBLIC, n.visibility)
        // While playing, the middle action is Pause, and all three actions appear in the compact
        // view.
        assertEquals(listOf("Previous", "Pause", "Next"), n.actions.map { it.title })
        assertEquals(listOf(R.drawable.exo_notification_previous, R.drawable.exo_notification_pause, R.drawable.exo_notification_next), n.actions.map { it.getIcon().resId })
        assertEquals(MainActivity.mediaSession!!.sessionToken.token, n.extras.getParcelable<MediaSession.Token>(Notification.EXTRA_MEDIA_SESSION))
        assertArrayEquals(intArrayOf(0, 1, 2), n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS))
        val content = shadowOf(n.contentIntent)
        assertTrue(content.isActivityIntent)
        assertEquals(MainActivity::class.java.name, content.savedIntent.component!!.className)
        // The notification is ongoing while playing; the paused test checks that the flag is
        // cleared.
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun notificationActionsDrivePlayerThroughManifestReceiverAndSession() {
        play(true)
        fun press(i: Int) {
            // Sending the action's pending intent goes through the receiver, then the session and
            // SystemHop, to the player; 600 ms of steps lets it arrive.
            action(i).actionIntent.send()
            step(600)
        }
        press(1)
        assertFalse(player.playWhenReady)
        val index = player.currentMediaItemIndex
        press(2)
        // Next moves the item index up by one, Previous brings it back, and the middle action
        // toggles playWhenReady.
        assertEquals(index + 1, player.currentMediaItemIndex)
        press(0)
        assertEquals(index, player.currentMediaItemIndex)
        press(1)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun releasePlayerSavesPositionAndDropsPlayerOnce() {
        play(true)
        play(false)
        player.seekTo(2, 500)
        // The seek leaves track 2 at 500 ms, which releasePlayer must save.
        step(0)
        val real = player
        val calls = mutableListOf<Pair<String, Any?>>()
        // A dynamic proxy records each ExoPlayer call's name and first argument before forwarding
        // the call to the real player, so the order of the release calls can be checked.
        MainActivity.player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, a ->
            calls += m.name to a?.firstOrNull()
            m.invoke(real, *(a ?: emptyArray()))
        } as ExoPlayer
        activity.releasePlayer()
        // The first two recorded calls precede the listener removal and are skipped. Exactly three
        // calls must remain, so the second releasePlayer adds none, because the static player is
        // already null.
        activity.releasePlayer()
        assertEquals(500L, activity.playbackPosition)
        assertEquals(2, activity.playlistPosition)
        val l = activity.playerListener
        assertEquals(listOf("removeListener" to l, "removeAnalyticsListener" to l, "release" to null), calls.drop(2))
        // Releasing also cancels the media notification.
        assertTrue(notes.allNotifications.isEmpty())
        assertNull(MainActivity.player)
    }

    @Test
    fun noNotificationBeforeFirstPlay() {
        // 3 is Player.STATE_READY: the player is ready after start, but nothing is posted until
        // playback first starts.
        assertEquals(3, player.playbackState)
        assertTrue(notes.allNotifications.isEmpty())
    }

    @Test
    fun pausedNotificationShowsPlayAndIsNotOngoing() {
        play(true)
        play(false)
        val n = notes.getNotification(97)
        assertEquals("Play", n.actions[1].title)
        assertEquals(R.drawable.exo_notification_play, n.actions[1].getIcon().resId)
        // While paused, the middle action is Play and the notification is not ongoing.
        assertEquals(0, n.flags and Notification.FLAG_ONGOING_EVENT)
    }

    @Test
    fun receiverIgnoresMissingKeyEventOrSession() {
        // Neither call may throw. An intent without a key event is ignored, and so is a key event
        // while the static session is null; the session is put back so that stop can still run.
        val receiver = MainActivity.MediaButtonNotification()
        receiver.onReceive(activity, Intent(Intent.ACTION_MEDIA_BUTTON))
        val session = MainActivity.mediaSession
        MainActivity.mediaSession = null
        receiver.onReceive(activity, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        MainActivity.mediaSession = session
    }
}
