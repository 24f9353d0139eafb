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
    @Test
    fun launcherEntryShowsTheSongListAndTheFirstSong() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertEquals(34, activity.recMain.adapter!!.itemCount)
        assertEquals("1/34", activity.tvPosition.text.toString())
        assertEquals("Honanda", activity.tvSong.text.toString())
        val firstRow = activity.recMain.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Honanda", firstRow.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
