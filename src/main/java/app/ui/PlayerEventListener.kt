package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.session.p_2
import android.util.Log

import c2.g2_2

import com.zalrevio.viamaroqand.MainActivity
import com.zalrevio.viamaroqand.R

class PlayerEventListener(@JvmField val activity: MainActivity) : g2_2, d2.c_2 {
    override fun onPositionDiscontinuity(reason: Int) {
        // The discontinuity flag is passed to updatePlayback on the next ready state and cleared
        // there.
        activity.discontinuity = true
        activity.tvPosition.text =
            "${MainActivity.player?.r()!! + 1}/" + ("${MainActivity.songSource.K().size}")
        activity.tvSong.text = MainActivity.songSource.K()[MainActivity.player!!.r()].title
        activity.tvArtist.text = MainActivity.songSource.K()[MainActivity.player!!.r()].artist
        activity.tvTitleBottomSong.text =
            MainActivity.songSource.K()[MainActivity.player!!.r()].title
        activity.tvTitleBottomArtist.text =
            MainActivity.songSource.K()[MainActivity.player!!.r()].artist
        activity.imgBottomSheet.setImageResource(
            MainActivity.songSource.K()[MainActivity.player!!.r()].img
        )
        activity.imgPlayer.setImageResource(
            MainActivity.songSource.K()[MainActivity.player!!.r()].img
        )
        val adapter = activity.adapter
        val playingPosition = MainActivity.player!!.r()
        // The old and new rows are both refreshed so the playing marker moves from one to the
        // other.
        val previousPosition = adapter.playingPosition
        adapter.playingPosition = playingPosition
        adapter.isAnimated = adapter.isAnimated
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(adapter.playingPosition)
        activity.recMain.s0(MainActivity.player!!.r())
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The flag is reset first, so every state other than ready-and-playing leaves it false for
        // the notification built below.
        activity.isPlaying = false
        // 3 is the ready state; when play-when-ready is set, the session state is recorded as 3,
        // with the position and the update time.
        if (playbackState == 3 && playWhenReady) {
            val stateBuilder = MainActivity.playbackStateBuilder
            if (stateBuilder != null) {
                val position = MainActivity.player!!.n()
                val updateTime = SystemClock.elapsedRealtime()
                stateBuilder.b = 3
                stateBuilder.c = position
                stateBuilder.f = updateTime
                stateBuilder.d = 1f
            }
            activity.imgPlayPauseTop.setImageResource(R.drawable.ic_pause)
            activity.isPlaying = true
            activity.updatePlayback(true,activity.discontinuity)
            activity.discontinuity = false
            val adapter = activity.adapter
            val position = MainActivity.player!!.r()
            adapter.isAnimated = true
            adapter.notifyItemChanged(position)
            // The notification below is built only after playback has started at least once.
            activity.playCount++
            Log.d("ttttt", "1")
        } else if (playbackState == 3) {
            val stateBuilder = MainActivity.playbackStateBuilder
            if (stateBuilder != null) {
                val position = MainActivity.player!!.n()
                val updateTime = SystemClock.elapsedRealtime()
                // When ready but paused, the session state is recorded as 2.
                stateBuilder.b = 2
                stateBuilder.c = position
                stateBuilder.f = updateTime
                stateBuilder.d = 1f
            }
            activity.imgPlayPauseTop.setImageResource(R.drawable.ic_play)
            activity.updatePlayback(false,activity.discontinuity)
            val adapter = activity.adapter
            val position = MainActivity.player!!.r()
            adapter.isAnimated = false
            adapter.notifyItemChanged(position)
            Log.d("ttttt", "2")
        }

        // The media session gets the built state before the notification is built from the same
        // builder.
        if (activity.playCount > 0) {
            val songSource = MainActivity.songSource
            val mediaSession = MainActivity.mediaSession
            if (mediaSession != null) {
                (mediaSession.c as p_2).b(MainActivity.playbackStateBuilder?.a())
            }
            if (MainActivity.playbackStateBuilder != null) {
                val state = MainActivity.playbackStateBuilder!!.a()
                val isPlaying = activity.isPlaying
                val musicNotification = y.p_2(
                    activity, activity.getResources().getString(R.string.fcm_channel_id)
                )
                val channelName = activity.getResources().getString(R.string.fcm_channel_name)
                val channelId = activity.getResources().getString(R.string.fcm_channel_id)
                // Notification channels exist only from API 26 on, so the channel is created only
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    j0.e_2.g()
                    val service: NotificationChannel = j0.e_2.d(
                        channelId, channelName
                    )
                    (j0.c_2.k(activity) as NotificationManager)
                        .createNotificationChannel(service)
                }
                val playPauseTitle: String
                val playPauseIcon: Int
                // The play/pause action follows the recorded state, showing pause when state 3 was
                // built.
                if (state.b == 3) {
                    playPauseTitle = activity.getString(R.string.pause)
                    playPauseIcon = R.drawable.exo_notification_pause
                } else {
                    playPauseTitle = activity.getString(R.string.play)
                    playPauseIcon = 2131230930
                }
                val actionPlayPause = y.j_2(
                    playPauseIcon, playPauseTitle, b1.a_2.a(activity, 512L)
                )
                val actionPrevious = y.j_2(
                    R.drawable.exo_notification_previous,
                    activity.getString(R.string.previous),
                    b1.a_2.a(activity, 16L)
                )
                val actionNext = y.j_2(
                    R.drawable.exo_notification_next,
                    activity.getResources().getString(R.string.next),
                    b1.a_2.a(activity, 32L)
                )
                // From API 31 on, a PendingIntent must declare whether it is mutable, so
                // FLAG_MUTABLE is chosen there.
                val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val contentIntent =
                    PendingIntent.getActivity(activity, 1001, Intent(activity, MainActivity::class.java), flag)
                val img = BitmapFactory.decodeResource(
                    activity.getResources(),
                    (songSource.K()[MainActivity.player!!.r()] as Audio).img
                )
                musicNotification.e =
                    y.p_2.b((songSource.K()[MainActivity.player!!.r()] as Audio).title)
                musicNotification.f =
                    y.p_2.b((songSource.K()[MainActivity.player!!.r()] as Audio).artist)
                musicNotification.g = contentIntent
                musicNotification.u.icon = R.drawable.exo_notification_small_icon
                musicNotification.r = 1
                musicNotification.d(img)
                musicNotification.b.add(actionPrevious)
                musicNotification.b.add(actionPlayPause)
                musicNotification.b.add(actionNext)
                musicNotification.c(2, isPlaying)
                val b = a1.b_2()
                b.b = null
                b.c =
                    if (MainActivity.mediaSession != null) (MainActivity.mediaSession!!.c as p_2).a() else null
                // The compact view shows actions 0, 1 and 2 in the order they were added:
                // previous, play/pause, next.
                b.b = intArrayOf(0, 1, 2)
                musicNotification.e(b)
                activity.notificationManager = activity.getSystemService("notification") as NotificationManager
                // The fixed id 97 replaces the same notification each time instead of adding new
                // ones.
                activity.notificationManager!!.notify(97, musicNotification.a())
            }
        }
    }

}
