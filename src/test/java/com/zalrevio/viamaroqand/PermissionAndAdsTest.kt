/*
 * Checks MainActivity's start-up around three things: the notification permission, the messaging
 * topic subscription and ad loading. The permission tests turn notifications off, set the
 * rationale flag and seed theme_prefs_key with a denial count and time. They then see whether
 * start asks the system, shows its own rationale dialog or waits. ShadowFirebaseMessaging records
 * topic subscriptions in a static list instead of reaching the real service. Every activity that
 * start builds is kept and destroyed after the test.
 */
package com.zalrevio.viamaroqand

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.ui.InterstitialAdCallback

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowDialog

@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> {
        // Records the topic in the shared list and returns an already successful task, so
        // listeners waiting on the subscription see success.
        topics += topic
        return Tasks.forResult(null)
    }

    companion object {
        /**
         * The list is static, so calls the activity makes through the shadow land where the test
         * can read them.
         */
        val topics = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
class PermissionAndAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    private val prefs = app.getSharedPreferences("theme_prefs_key", 0)

    private fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Each controller is kept so that tearDown can destroy every activity, including the
        // second one a test starts.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { controllers += it }.get()
    }

    private fun notificationsOff(rationale: Boolean) {
        // With notifications disabled, start considers asking; the rationale flag then decides
        // between the system request and the in-app dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, rationale)
    }

    @After
    fun tearDown() = controllers.forEach { it.destroy() }

    @Test
    fun systemRequestAtStartRecordsADenialAndClearsItOnGrant() {
        notificationsOff(false)
        // A stored count of 2 must become 3 on the next denial, and the denial time must be
        // stamped with the current clock.
        prefs.edit().putInt("notify_not_allowed_count", 2).apply()
        val activity = start()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())

        val before = System.currentTimeMillis()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(3, prefs.getInt("notify_not_allowed_count", 0))
        assertTrue(prefs.getLong("notify_not_allowed_time", 0) >= before)

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A grant removes both keys rather than resetting them.
        assertFalse(prefs.contains("notify_not_allowed_count") || prefs.contains("notify_not_allowed_time"))
    }

    @Test
    fun promptWaitsFortyEightHoursAfterADenial() {
        notificationsOff(false)
        val hour = 60 * 60 * 1000L
        // At 47 hours after a denial, start asks nothing; at 49 hours it asks again, bounding the
        // 48-hour wait from both sides.
        prefs.edit().putLong("notify_not_allowed_time", System.currentTimeMillis() - 47 * hour).apply()
        assertNull(shadowOf(start()).lastRequestedPermission)

        prefs.edit().putLong("notify_not_allowed_time", System.currentTimeMillis() - 49 * hour).apply()
        assertNotNull(shadowOf(start()).lastRequestedPermission)
    }

    @Test
    fun rationaleAfterADenialShowsDialogWhoseButtonOpensNotificationSettings() {
        notificationsOff(true)
        // With the rationale flag set and one denial counted, start shows its own dialog instead
        // of asking the system.
        prefs.edit().putInt("notify_not_allowed_count", 1).apply()
        val activity = start()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("\u0412\u0430\u043c \u043d\u0443\u0436\u043d\u043e"))
        val settings = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.settings), settings.text.toString())

        // The positive button opens the notification settings page for this package.
        settings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun rationaleWithNoDenialCountedAsksNothing() {
        // The rationale flag is set but no denial is stored, so start neither requests nor shows a
        // dialog.
        notificationsOff(true)
        val activity = start()
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    @Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun topicIsSubscribedUntilStored() {
        start()
        assertEquals(listOf(app.getString(R.string.fcm)), ShadowFirebaseMessaging.topics)
        assertTrue(app.getSharedPreferences("fcmm", 0).getBoolean("subscribed", false))

        // The second start finds subscribed set to true in the fcmm prefs and does not subscribe
        // again.
        start()
        assertEquals(1, ShadowFirebaseMessaging.topics.size)
    }

    @Test
    fun adsLoadAtStart() {
        // The static interstitial is cleared first, so a non-null value afterwards proves that
        // start loaded a new one.
        MainActivity.interstitialAd = null
        val activity = start()
        assertNotNull(MainActivity.interstitialAd)
        assertNotNull(activity.nativeAd)
        assertTrue(activity.findViewById<ViewGroup>(R.id.frameLayout).getChildAt(0) is BannerAdView)
    }

    @Test
    fun failedInterstitialLoadClearsTheAd() {
        val activity = start()
        assertNotNull(MainActivity.interstitialAd)
        // A load failure reported to the callback clears the shared interstitial.
        InterstitialAdCallback(activity).onAdFailedToLoad(AdRequestError(2, "no fill"))
        assertNull(MainActivity.interstitialAd)
    }

    @Test
    fun applicationInitializesTheSdkAndLoadsTheAppOpenAd() {
        // Idling lets work posted during application creation finish before the loader is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // isInitialized shows that the lazy value has already been read, and a non-null ad shows
        // that the app-open ad loaded.
        val loader = (app as MyApplication).adLoaderLazy
        assertTrue(loader.isInitialized())
        assertNotNull(loader.value.ad)
    }
}
