package com.zalrevio.viamaroqand

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.session.MediaSession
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
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaControlsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val player get() = MainActivity.player!!
    private val notes get() = shadowOf(activity.getSystemService(NotificationManager::class.java))

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        step(0)
    }

    @After
    fun stop() {
        controller.destroy()
    }

    private fun step(ms: Long) {
        repeat(5 + ms.toInt() / 10) {
            shadowOf(player.playbackLooper).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun play(on: Boolean) {
        player.playWhenReady = on
        step(200)
    }

    private fun action(i: Int) = notes.getNotification(97).actions[i]

    @Test
    fun releasePlayerSavesPositionAndDropsPlayerOnce() {
        play(true)
        play(false)
        player.seekTo(2, 500)
        step(0)
        val real = player
        val calls = mutableListOf<Pair<String, Any?>>()
        MainActivity.player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, a ->
            calls += m.name to a?.firstOrNull()
            m.invoke(real, *(a ?: emptyArray()))
        } as ExoPlayer
        activity.releasePlayer()
        activity.releasePlayer()
        assertEquals(500L, activity.playbackPosition)
        assertEquals(2, activity.playlistPosition)
        val l = activity.playerListener
        assertEquals(listOf("removeListener" to l, "removeAnalyticsListener" to l, "release" to null), calls.drop(2))
        assertTrue(notes.allNotifications.isEmpty())
        assertNull(MainActivity.player)
    }

    @Test
    fun noNotificationBeforeFirstPlay() {
        assertEquals(3, player.playbackState)
        assertTrue(notes.allNotifications.isEmpty())
    }

    @Test
    fun pausedNotificationShowsPlayAndIsNotOngoing() {
        play(true)
        play(false)
        val n = notes.getNotification(97)
        assertEquals("Play", n.actions[1].title)
        assertEquals(2131230930, n.actions[1].getIcon().resId)
        assertEquals(R.drawable.exo_notification_play, 2131230930)
        assertEquals(0, n.flags and Notification.FLAG_ONGOING_EVENT)
    }

    @Test
    fun receiverIgnoresMissingKeyEventOrSession() {
        val receiver = MainActivity.MediaButtonNotification()
        receiver.onReceive(activity, Intent(Intent.ACTION_MEDIA_BUTTON))
        val session = MainActivity.mediaSession
        MainActivity.mediaSession = null
        receiver.onReceive(activity, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        MainActivity.mediaSession = session
    }
}
