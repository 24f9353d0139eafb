/*
 * Drives MainActivity's back press under Robolectric through each of its outcomes. An open panel
 * only collapses; a title stored in the "app" prefs shows a dialog whose buttons open a target or
 * leave; a loaded native ad shows an exit dialog; otherwise the activity leaves at once. Leaving
 * is checked in two ways at once: the activity is finishing and the static MainActivity.player is
 * null. The last two tests open InfoActivity from the toolbar menu and check its rate and close
 * buttons. Each test builds one activity through start, and tearDown destroys it.
 */
package com.zalrevio.viamaroqand

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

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
import org.robolectric.shadows.ShadowDialog

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExitAndInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The controller is still null when a test failed before start, hence the safe call.
        controller?.destroy()
    }

    private fun start(): MainActivity {
        // Starting from the package's launch intent mirrors a launcher start rather than a bare
        // explicit intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun back(activity: MainActivity): Dialog? {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // ShadowDialog keeps the latest dialog even after it is dismissed, so only one still
        // showing counts; null means back opened nothing.
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }

    private fun prefs() = app.getSharedPreferences("app", 0)

    /**
     * Stores the five keys the title dialog reads. commit writes synchronously, so the next back
     * press already sees them.
     */
    private fun setTitle(type: String) =
        prefs().edit().putString("title", "T").putString("message", "M").putString("bottom_title", "B")
            .putString("type", type).putString("app_url", "com.x").commit()

    /**
     * Both facts must agree. A finishing activity that kept its player, or a released player on an
     * activity that stays, fails the check either way.
     */
    private fun assertLeft(activity: MainActivity, left: Boolean) {
        assertEquals(left, activity.isFinishing)
        assertEquals(left, MainActivity.player == null)
    }

    @Test
    fun backWithPanelOpenOnlyCollapsesIt() {
        val activity = start()
        val panel = activity.slidingLayout
        // An anchor point is set so that ANCHORED is a reachable state the loop can test alongside
        // EXPANDED.
        panel.anchorPoint = 0.5f
        for (state in listOf(PanelState.EXPANDED, PanelState.ANCHORED)) {
            panel.panelState = state
            settle(activity)
            assertEquals(state, panel.panelState)
            // While the panel is open, back must show no dialog and must not leave.
            assertNull(back(activity))
            settle(activity)
            assertEquals(PanelState.COLLAPSED, panel.panelState)
            assertLeft(activity, false)
        }
    }

    /**
     * Sixty 20 ms ticks give 1.2 s of clock. computeScroll after each tick advances the panel's
     * scroller, so the panel comes to rest.
     */
    private fun settle(activity: MainActivity) = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        activity.slidingLayout.computeScroll()
    }

    @Test
    fun titleDialogShowsPrefsAndOkOpensTheTargetOfEachType() {
        val activity = start()
        // Each type maps to the URI that OK should open. "package" builds a market details link
        // from app_url, "url" opens app_url unchanged, and an empty type opens no URI but starts
        // MainActivity itself.
        val targets = mapOf("package" to "market://details?id=com.x", "url" to "com.x", "" to null)
        for ((type, uri) in targets) {
            setTitle(type)
            val dialog = back(activity)!!
            assertEquals("T", dialog.findViewById<TextView>(R.id.tvAppNameExitDialog).text.toString())
            assertEquals("M", dialog.findViewById<TextView>(R.id.tvAppDescExitDialog).text.toString())
            assertEquals("B", dialog.findViewById<TextView>(R.id.bottom_title).text.toString())
            dialog.findViewById<View>(R.id.btnOK).performClick()
            // OK stores an empty title rather than removing the key. Unlike Cancel, it keeps the
            // activity running.
            assertEquals("", prefs().getString("title", null))
            assertFalse(dialog.isShowing)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(uri, started.data?.toString())
            // An empty type yields an explicit intent for MainActivity with no data. The other
            // types yield implicit intents with no component.
            assertEquals(if (uri == null) MainActivity::class.java.name else null, started.component?.className)
            assertLeft(activity, false)
        }
    }

    @Test
    fun titleDialogCancelClearsTitleAndLeaves() {
        val activity = start()
        setTitle("url")
        val dialog = back(activity)!!
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals("", prefs().getString("title", null))
        assertFalse(dialog.isShowing)
        assertLeft(activity, true)
    }

    @Test
    fun adDialogShowsTheBoundAdCancelClosesAndExitLeaves() {
        val activity = start()
        assertNotNull(activity.nativeAd)
        var dialog = back(activity)!!
        // The bound ad sits as the first child of cardAd, and its title view shows the
        // yandex_native_home string.
        val adView = dialog.findViewById<CardView>(R.id.cardAd).getChildAt(0) as NativeAdView
        assertEquals(activity.getString(R.string.yandex_native_home), adView.findViewById<TextView>(R.id.title).text)
        // Cancel only closes the dialog, so a second back press shows it again; Exit then finishes
        // the activity and drops the player.
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing)
        assertLeft(activity, false)
        dialog = back(activity)!!
        dialog.findViewById<View>(R.id.tvExit).performClick()
        assertFalse(dialog.isShowing)
        assertLeft(activity, true)
    }

    @Test
    fun failedAdBindingShowsNoDialogAndLeaves() {
        val activity = start()
        // An ad whose binding throws NativeAdException makes back skip the dialog and leave at
        // once; the exception does not escape.
        activity.nativeAd = object : NativeAd("x") {
            override fun bindNativeAd(binder: NativeAdViewBinder) = throw NativeAdException("no")
        }
        assertNull(back(activity))
        assertLeft(activity, true)
    }

    @Test
    fun backWithNoTitleAndNoAdReleasesAndLeaves() {
        val activity = start()
        // With no stored title and no native ad, back has nothing to show and leaves.
        activity.nativeAd = null
        assertNull(back(activity))
        assertLeft(activity, true)
    }

    private fun openInfo(): InfoActivity {
        val main = start()
        // The menu action only records a started intent under Robolectric, so the intent is
        // replayed into a new controller to get a running InfoActivity.
        main.toolBar.menu.performIdentifierAction(R.id.info, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
    }

    private fun rate(info: InfoActivity): String {
        info.findViewById<View>(R.id.btnRate).performClick()
        // Returns the data URI of the intent that the rate button started.
        return shadowOf(info).nextStartedActivity.data.toString()
    }

    @Test
    fun menuOpensInfoWhoseRateOpensTheMarketAndCloseFinishes() {
        val info = openInfo()
        assertEquals("market://details?id=" + app.packageName, rate(info))
        info.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun rateOpensTheStorePageWhenNoAppTakesTheMarketLink() {
        val info = openInfo()
        val page = "https://play.google.com/store/apps/details?id=" + app.packageName
        // A browser is registered for https VIEW intents only, so the store web page resolves but
        // the market: link does not.
        val browser = ComponentName("b", "b.B")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // With activity checking on, starting an intent that no activity resolves throws instead
        // of being recorded. The market link therefore fails, and rate falls back to the web page.
        shadowOf(app).checkActivities(true)
        assertEquals(page, rate(info))
    }
}
