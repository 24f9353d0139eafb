/*
 * Starts MainActivity as the launcher would and prints the now-playing labels and each laid-out
 * song row. It then asserts that the list holds 34 songs and that the first, "Honanda", is shown
 * as current at 1/34.
 */
package com.zalrevio.viamaroqand

import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Also the README's start command: it prints what the main screen shows. */
    @Test
    fun startsFromLauncher() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        println("Now playing: ${activity.tvPosition.text}  ${activity.tvSong.text} - ${activity.tvArtist.text}")
        // childCount counts only the rows laid out on screen, so fewer lines may print than the 34
        // the adapter holds.
        for (i in 0 until activity.recMain.childCount) {
            val row = activity.recMain.getChildAt(i)
            val text = { id: Int -> row.findViewById<TextView>(id).text }
            println("  ${text(R.id.tvTitle)} | ${text(R.id.tvArtistItem)} | ${text(R.id.tvDurationItem)}")
        }
        println("Songs in the list: ${activity.recMain.adapter!!.itemCount}")

        assertEquals(34, activity.recMain.adapter!!.itemCount)
        assertEquals("1/34", activity.tvPosition.text.toString())
        assertEquals("Honanda", activity.tvSong.text.toString())
        val firstRow = activity.recMain.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Honanda", firstRow.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The controller is never destroyed here, so the player is released by hand to clear the
        // static player before the next test.
        activity.releasePlayer()
    }
}
