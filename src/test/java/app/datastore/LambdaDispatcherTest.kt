/*
 * Exercises LambdaDispatcher, which takes a mode number and a captured object and runs the
 * behaviour for that mode on the argument given to invoke. The tests pair mode numbers with the
 * objects those modes expect and check the visible effect: a property set on a view or drawable,
 * rows returned from a database, a formatted string, or elements added to a descriptor builder. A
 * new dispatcher is built for every call, so the tests share only the application context.
 */
package app.datastore

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import com.zalrevio.viamaroqand.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a descriptor whose b() returns `name`, as the triple test shows; the describe-entry
     * test uses it to check the second half of the formatted string.
     */
    private fun descriptor(name: String): sa.g_2 = sa.h_2(name, sa.l_2.b, sa.a_2())

    @Test
    fun columnCountIsClampedToInt() {
        val grid = v7.l_2(context)
        // 3_000_000_000 is above Int.MAX_VALUE (2147483647), so mode 7 stores Int.MAX_VALUE
        // instead of a wrapped value; 3 is in range and passes through unchanged.
        LambdaDispatcher(7, grid).invoke(3_000_000_000L)
        assertEquals(Int.MAX_VALUE, grid.columnCount)
        LambdaDispatcher(7, grid).invoke(3)
        assertEquals(3, grid.columnCount)
    }

    @Test
    fun setsText() {
        val view = TextView(context)
        LambdaDispatcher(10, view).invoke("title")
        assertEquals("title", view.text.toString())
    }

    @Test
    fun setsEllipsis() {
        val view = u8.j_2()
        LambdaDispatcher(9, view).invoke("…more")
        assertEquals("…more", view.a)
    }

    @Test
    fun interceptListenerFollowsTheFlag() {
        val view = v7.t_2()
        // Mode 8 with true leaves view.a set, with its field a equal to 1, and false clears view.a
        // to null.
        LambdaDispatcher(8, view).invoke(true)
        assertEquals(1, view.a!!.a)
        LambdaDispatcher(8, view).invoke(false)
        assertNull(view.a)
    }

    @Test
    fun setsBitmapThenRedraws() {
        val drawable = n8.m_2()
        var redrawnWith: Bitmap? = null
        // The callback captures the bitmap only if flag g is already true at invalidation, so the
        // assertion proves mode 6 stored the bitmap and set g before requesting the redraw.
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                redrawnWith = drawable.d.takeIf { drawable.g }
            }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        LambdaDispatcher(6, drawable).invoke(bitmap)
        assertSame(bitmap, redrawnWith)
    }

    @Test
    fun rawJsonQueryDoublesQuotes() {
        // SQLiteDatabase.create(null) opens an in-memory database, so each run starts with an
        // empty table.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT, raw_json_data TEXT)")
        // The id b'c contains a single quote; finding it in the result shows mode 16 matches such
        // ids, while d, outside the set, is left out.
        for (id in listOf("a", "b'c", "d")) db.execSQL("INSERT INTO raw_json VALUES (?, ?)", arrayOf(id, "{}"))
        val cursor = LambdaDispatcher(16, setOf("a", "b'c")).invoke(i9.b_2(db)) as android.database.Cursor
        // Reads column 0 until moveToNext returns false; toSet makes the comparison ignore row
        // order.
        val ids = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet()
        assertEquals(setOf("a", "b'c"), ids)
    }

    @Test
    fun collectionInsideItselfPrintsMarker() {
        val collection = object : AbstractCollection<Any?>() {
            override val size = 0
            override fun iterator() = emptyList<Any?>().iterator()
        }
        // Passing the collection itself yields the "(this Collection)" marker, the same text
        // AbstractCollection.toString prints for a self reference; any other value prints its own
        // toString.
        assertEquals("(this Collection)", LambdaDispatcher(17, collection).invoke(collection))
        assertEquals("42", LambdaDispatcher(17, collection).invoke(42))
    }

    @Test
    fun substringOfRange() {
        // 1..3 is inclusive, so indices 1, 2 and 3 of "hello" give "ell".
        assertEquals("ell", LambdaDispatcher(19, "hello").invoke(1..3))
    }

    @Test
    fun variableCallbacksRunOnACopy() {
        val observers = c7.Observers()
        val seen = mutableListOf<String>()
        // The first callback registers another callback while it runs. Mode 3 calls only the
        // first, so it iterated a list fixed before the add. Mode 4 then runs both callbacks,
        // giving "speed" and then "late speed", but not the callback added during that same run.
        observers.c.add { name -> seen += name; observers.c.add { seen += "late $it" } }
        LambdaDispatcher(3, c7.a_2(observers)).invoke("volume")
        assertEquals(listOf("volume"), seen)
        LambdaDispatcher(4, c7.b_2(observers)).invoke("speed")
        assertEquals(listOf("volume", "speed", "late speed"), seen)
    }

    /**
     * Builds mode 12's argument from the details flag, the error and warning counts, and the two
     * message strings.
     */
    private fun area(details: Boolean, errors: Int, warnings: Int) = x7.j_2(details, errors, warnings, "errors", "warnings")

    private fun badge(input: x7.i_2) = input.d!!.getChildAt(0) as AppCompatTextView

    @Test
    fun errorBadgeIsAddedUpdatedAndRemoved() {
        val root = FrameLayout(context)
        val input = x7.i_2(root) {}
        // Traces one badge through four updates: 2/0 shows "2" on the error background, and 2/3
        // shows "2/3" on the combined background. 0/3 switches to the warning background while
        // reusing the single child. 0/0 sets input.d to null and empties root.
        LambdaDispatcher(12, input).invoke(area(false, 2, 0))
        assertEquals("2", badge(input).text.toString())
        assertEquals(R.drawable.error_counter_background, shadowOf(badge(input).background).createdFromResId)
        LambdaDispatcher(12, input).invoke(area(false, 2, 3))
        assertEquals("2/3", badge(input).text.toString())
        assertEquals(R.drawable.warning_error_counter_background, shadowOf(badge(input).background).createdFromResId)
        LambdaDispatcher(12, input).invoke(area(false, 0, 3))
        assertEquals(R.drawable.warning_counter_background, shadowOf(badge(input).background).createdFromResId)
        assertEquals(1, root.childCount)
        LambdaDispatcher(12, input).invoke(area(false, 0, 0))
        assertNull(input.d)
        assertEquals(0, root.childCount)
    }

    @Test
    fun detailsReplaceTheBadgeAndJoinBothMessages() {
        val root = FrameLayout(context)
        val input = x7.i_2(root) {}
        // A badge exists first; turning details on removes it and puts input.e in its place. Both
        // messages are joined by a blank line when both counts are nonzero, and only the warning
        // text remains when errors drop to 0.
        LambdaDispatcher(12, input).invoke(area(false, 1, 1))
        LambdaDispatcher(12, input).invoke(area(true, 1, 1))
        assertNull(input.d)
        assertSame(input.e, root.getChildAt(0))
        assertEquals("errors\n\nwarnings", input.e!!.d.text.toString())
        LambdaDispatcher(12, input).invoke(area(true, 0, 1))
        assertEquals("warnings", input.e!!.d.text.toString())
        assertEquals(1, root.childCount)
    }

    @Test
    fun polymorphicDescriptorHasTypeAndValue() {
        val annotations = ArrayList<Annotation>()
        val builder = sa.a_2()
        // Mode 20 adds two elements named type and value. The first uses ua.s1_2.b, and the
        // second's name embeds the class name. The annotations list is kept by identity.
        LambdaDispatcher(20, ra.e_2(String::class, annotations)).invoke(builder)
        assertEquals(listOf("type", "value"), builder.c)
        assertSame(ua.s1_2.b, builder.d[0])
        assertEquals("kotlinx.serialization.Polymorphic<String>", builder.d[1].b())
        assertSame(annotations, builder.b)
    }

    @Test
    fun objectDescriptorTakesAnnotations() {
        val annotations = ArrayList<Annotation>()
        val builder = sa.a_2()
        // Mode 22 only attaches the annotations list and adds no elements.
        LambdaDispatcher(22, ua.c0_2(annotations)).invoke(builder)
        assertSame(annotations, builder.b)
        assertTrue(builder.c.isEmpty())
    }

    @Test
    fun tripleDescriptorHasThreeParts() {
        // Each part reports a descriptor named A, B or C; mode 24 adds them in that order under
        // first, second and third.
        val parts = listOf("A", "B", "C").map { name -> object : ra.b_2 { override fun getDescriptor() = descriptor(name) } }
        val builder = sa.a_2()
        LambdaDispatcher(24, ua.u1_2<Any?, Any?, Any?>(parts[0], parts[1], parts[2])).invoke(builder)
        assertEquals(listOf("first", "second", "third"), builder.c)
        assertEquals(listOf("A", "B", "C"), builder.d.map { it.b() })
    }

    @Test
    fun describeEntryNamesElementAndDescriptor() {
        val builder = sa.a_2()
        // Adds element id to the builder, so mode 21 formats index 0 as the element name, a colon,
        // and its descriptor's name.
        sa.a_2.a(builder, "id", descriptor("kotlin.Int"))
        assertEquals("id: kotlin.Int", LambdaDispatcher(21, sa.h_2("Item", sa.l_2.b, builder)).invoke(0))
        // ua.h1_2 pairs names and descriptors by position, so index 1 gives y with the Long
        // descriptor under mode 23.
        val generated = ua.h1_2(arrayOf("x", "y"), arrayOf(descriptor("kotlin.Int"), descriptor("kotlin.Long")))
        assertEquals("y: kotlin.Long", LambdaDispatcher(23, generated).invoke(1))
    }
}
