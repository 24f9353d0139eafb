/*
 * Keeps the screen, the song list and the media notification in step with the shared player held
 * in MainActivity's static fields. When the player moves to another item, the labels, artwork,
 * position counter and adapter rows are refreshed from MainActivity.songs at the current item
 * index. When the player becomes ready, the session state builder is set to playing or paused, and
 * the play/pause icon, rotation and row animation follow. Once playCount is above zero, every
 * state change publishes the built session state and, with a builder present, reposts the
 * notification with previous, play/pause and next actions.
 */
package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener

import com.zalrevio.viamaroqand.MainActivity
import com.zalrevio.viamaroqand.R

class PlayerEventListener(@JvmField val activity: MainActivity) : Player.Listener, AnalyticsListener {
    /**
     * Every displayed field is indexed by currentMediaItemIndex, so MainActivity.songs must line
     * up one-to-one with the player's media items; the counter is one-based, e.g. index 2 of 5
     * songs reads 3/5.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // Read by the next rotateImage call in onPlayerStateChanged and cleared only once playback
        // is ready and playing.
        activity.discontinuity = true
        activity.tvPosition.text =
            "${MainActivity.player!!.currentMediaItemIndex + 1}/" + ("${MainActivity.songs.size}")
        activity.tvSong.text = MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].title
        activity.tvArtist.text = MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].artist
        activity.tvTitleBottomSong.text =
            MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].title
        activity.tvTitleBottomArtist.text =
            MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].artist
        activity.imgBottomSheet.setImageResource(
            MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].img
        )
        activity.imgPlayer.setImageResource(
            MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].img
        )
        val adapter = activity.songAdapter!!
        val playingPosition = MainActivity.player!!.currentMediaItemIndex
        // Both the old and the new row are notified so each is rebound with the updated
        // playingPosition; if the index did not change, the same row is simply notified twice.
        val previousPosition = adapter.playingPosition
        adapter.playingPosition = playingPosition
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(adapter.playingPosition)
        activity.recMain.scrollToPosition(MainActivity.player!!.currentMediaItemIndex)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Reset first, so any state other than ready-and-playing leaves isPlaying false, which
        // later makes the notification non-ongoing.
        activity.isPlaying = false
        // When ready with play-when-ready set, the session state is recorded as playing, with the
        // position and the update time.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            val stateBuilder = MainActivity.playbackStateBuilder
            if (stateBuilder != null) {
                val position = MainActivity.player!!.currentPosition
                val updateTime = SystemClock.elapsedRealtime()
                stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, position, 1f, updateTime)
            }
            activity.imgPlayPauseTop.setImageResource(R.drawable.ic_pause)
            activity.isPlaying = true
            // The current flag is handed to rotateImage and then cleared, so only the first
            // ready-and-playing state after an item change passes true.
            activity.rotateImage(true,activity.discontinuity)
            activity.discontinuity = false
            val adapter = activity.songAdapter!!
            val position = MainActivity.player!!.currentMediaItemIndex
            adapter.isAnimated = true
            adapter.notifyItemChanged(position)
            // playCount gates the session and notification block below, so nothing is posted until
            // playback has started at least once.
            activity.playCount++
            Log.d("ttttt", "1")
        } else if (playbackState == Player.STATE_READY) {
            // Ready without play-when-ready means paused; buffering, idle and ended states skip
            // both branches and leave the icon and the builder unchanged.
            val stateBuilder = MainActivity.playbackStateBuilder
            if (stateBuilder != null) {
                val position = MainActivity.player!!.currentPosition
                val updateTime = SystemClock.elapsedRealtime()
                // When ready but paused, the session state is recorded as paused.
                stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, position, 1f, updateTime)
            }
            activity.imgPlayPauseTop.setImageResource(R.drawable.ic_play)
            activity.rotateImage(false,activity.discontinuity)
            val adapter = activity.songAdapter!!
            val position = MainActivity.player!!.currentMediaItemIndex
            adapter.isAnimated = false
            adapter.notifyItemChanged(position)
            Log.d("ttttt", "2")
        }

        if (activity.playCount > 0) {
            val mediaSession = MainActivity.mediaSession
            if (mediaSession != null) {
                // The builder is only updated on ready states, so for buffering or ending this
                // publishes the last recorded ready state.
                mediaSession.setPlaybackState(MainActivity.playbackStateBuilder?.build())
            }
            if (MainActivity.playbackStateBuilder != null) {
                // Built again so the play/pause action below follows the same recorded state that
                // the session received.
                val state = MainActivity.playbackStateBuilder!!.build()
                val isPlaying = activity.isPlaying
                val musicNotification = NotificationCompat.Builder(
                    activity, activity.getResources().getString(R.string.fcm_channel_id)
                )
                val channelName = activity.getResources().getString(R.string.fcm_channel_name)
                val channelId = activity.getResources().getString(R.string.fcm_channel_id)
                // Channels exist only from API 26; creating one with an existing id again on each
                // update leaves the channel as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_LOW
                    )
                    activity.getSystemService(NotificationManager::class.java)
                        .createNotificationChannel(channel)
                }
                val playPauseTitle: String
                val playPauseIcon: Int
                // The play/pause action follows the recorded state, showing pause when the playing
                // state was built.
                if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                    playPauseTitle = activity.getString(R.string.pause)
                    playPauseIcon = R.drawable.exo_notification_pause
                } else {
                    playPauseTitle = activity.getString(R.string.play)
                    playPauseIcon = R.drawable.exo_notification_play
                }
                val actionPlayPause = NotificationCompat.Action(
                    playPauseIcon, playPauseTitle, MediaButtonReceiver.buildMediaButtonPendingIntent(activity, PlaybackStateCompat.ACTION_PLAY_PAUSE)
                )
                val actionPrevious = NotificationCompat.Action(
                    R.drawable.exo_notification_previous,
                    activity.getString(R.string.previous),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(activity, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                )
                val actionNext = NotificationCompat.Action(
                    R.drawable.exo_notification_next,
                    activity.getResources().getString(R.string.next),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(activity, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                )
                // From API 31 a pending intent must declare its mutability, so FLAG_MUTABLE is
                // used there and FLAG_UPDATE_CURRENT below it.
                val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val contentIntent =
                    PendingIntent.getActivity(activity, 1001, Intent(activity, MainActivity::class.java), flag)
                // The cover bitmap is decoded again from the song's drawable resource on every
                // update that reaches here.
                val cover = BitmapFactory.decodeResource(
                    activity.getResources(),
                    MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].img
                )
                musicNotification.setContentTitle(MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].title)
                musicNotification.setContentText(MainActivity.songs[MainActivity.player!!.currentMediaItemIndex].artist)
                musicNotification.setContentIntent(contentIntent)
                musicNotification.setSmallIcon(R.drawable.exo_notification_small_icon)
                musicNotification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                musicNotification.setLargeIcon(cover)
                musicNotification.addAction(actionPrevious)
                musicNotification.addAction(actionPlayPause)
                musicNotification.addAction(actionNext)
                // Ongoing only while playing, so a paused notification can be swiped away.
                musicNotification.setOngoing(isPlaying)
                val mediaStyle = MediaStyle()
                mediaStyle.setMediaSession(
                    if (MainActivity.mediaSession != null) MainActivity.mediaSession!!.sessionToken else null)
                // Indices refer to actions in the order added, previous, play/pause, next, so all
                // three appear in the compact view.
                mediaStyle.setShowActionsInCompactView(0, 1, 2)
                musicNotification.setStyle(mediaStyle)
                activity.notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The fixed id makes each post replace the earlier notification instead of adding
                // another one.
                activity.notificationManager!!.notify(97, musicNotification.build())
            }
        }
    }

}
