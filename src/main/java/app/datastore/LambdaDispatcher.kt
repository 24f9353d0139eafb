/*
 * Runs one of many small actions chosen by the selector fixed at construction, treating payload as
 * that action's target and p1 as its argument. Each branch casts both to the types it expects, so
 * a mismatched pair fails with ClassCastException at the cast. Most branches apply a side effect
 * and return Unit, while selectors 15, 16, 17, 19, 21, 23 and the fallback return a value.
 * Selectors 3 and 4 go through notifyVariable, 20, 22 and 24 through buildDescriptor, and 21 and
 * 23 through describeEntry, and each helper branches on selector again to pick its payload type.
 */
package app.datastore

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zalrevio.viamaroqand.MainActivity
import com.zalrevio.viamaroqand.R
import com.yandex.mobile.ads.nativeads.NativeAd

import kotlin.jvm.internal.Lambda

import p7.l0_2

import app.datastore.DataStore
import app.datastore.Final

import t6.n0_2

import ua.h1_2
import ua.s1_2
import ua.u1_2

/** Lambda dispatcher — executes different logic based on selector flag. */
class LambdaDispatcher(val selector: Int, val payload: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                // A null throwable means no failure, and the state is left as is. A non-null one
                // becomes the Final state, after which ReadStateSuspend refuses reads.
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    (payload as DataStore<*>).state.value = Final<Any?>(throwable)
                }
                // The path entry is removed from DataStore.activeFiles whether or not there was a
                // failure, under the lock DataStore.activeFilesLock that all instances share.
                val store = payload as DataStore<*>
                synchronized(DataStore.activeFilesLock) {
                    DataStore.activeFiles.remove(store.file().absolutePath)
                }
                return Unit
            }

            1 -> {
                // The argument is stored as the activity's nativeAd field and replaces any earlier
                // value.
                val nativeAd = p1 as NativeAd
                (payload as MainActivity).nativeAd = nativeAd
                return Unit
            }

            2 -> {
                val variable = p1 as d8.r_2
                val scope = payload as z6.d_2
                // Only names listed in scope.f under variable.a() are touched, and nothing happens
                // when that lookup is null. Each name is removed from scope.e before the callbacks
                // in its scope.g list run through n0_2(list).
                val names = scope.f.get(variable.a())
                if (names != null) {
                    for (variableName in names) {
                        scope.e.remove(variableName)
                        val list = scope.g.get(variableName)
                        if (list != null) {
                            n0_2(list).forEach { it.invoke() }
                        }
                    }
                }
                return Unit
            }

            3 -> {
                notifyVariable(p1 as String)
                return Unit
            }

            4 -> {
                notifyVariable(p1 as String)
                return Unit
            }

            5 -> {
                // The map is only used as the token passed to removeCallbacksAndMessages, so p1
                // must be a Map even though its contents are never read.
                val token = p1 as Map<*, *>
                (payload as l0_2).c.removeCallbacksAndMessages(token)
                return Unit
            }

            6 -> {
                val bitmap = p1 as Bitmap
                val drawable = payload as n8.m_2
                // The bitmap and the g flag are both set before invalidateSelf is called.
                drawable.d = bitmap
                drawable.g = true
                drawable.invalidateSelf()
                return Unit
            }

            7 -> {
                val columns = (p1 as Number).toLong()
                val view = payload as v7.l_2
                // Values outside the Int range are clamped to its bounds
                var columnCount = columns.toInt()
                // A Long fits in an Int exactly when its top 33 bits are all 0 or all 1, so shr 31
                // is 0 or -1. For example, 3_000_000_000 shr 31 is 1, which gives Int.MAX_VALUE,
                // while -5 shr 31 is -1 and -5 is kept.
                if ((columns shr 31) != 0L && (columns shr 31) != -1L) {
                    columnCount = if (columns > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                }
                view.setColumnCount(columnCount)
                return Unit
            }

            8 -> {
                val intercepts = p1 as Boolean
                (payload as v7.t_2).setOnInterceptTouchEventListener(if (intercepts) v7.e0_2(1) else null)
                return Unit
            }

            9 -> {
                val text = p1 as CharSequence
                (payload as u8.j_2).setEllipsis(text)
                return Unit
            }

            10 -> {
                val text = p1 as CharSequence
                (payload as TextView).setText(text, TextView.BufferType.NORMAL)
                return Unit
            }

            11 -> {
                p1 as Boolean
                payload as g7.a_2
                return Unit
            }

            12 -> {
                val area = p1 as x7.j_2
                val errorView = payload as x7.i_2
                val previous = errorView.f
                val showDetails = area.a
                val root = errorView.b
                // When the showDetails flag differs from the last area, or there was none, both
                // the badge and the details view are detached and cleared, so only the view for
                // the new mode is rebuilt below.
                if (previous == null || previous.a != showDetails) {
                    val badge = errorView.d
                    if (badge != null) root.removeView(badge)
                    errorView.d = null
                    val details = errorView.e
                    if (details != null) root.removeView(details)
                    errorView.e = null
                }
                val warningCount = area.c
                val errorCount = area.b
                if (showDetails) {
                    if (errorView.e == null) {
                        val details = x7.b_2(root.context, x7.h_2(errorView, 0), x7.h_2(errorView, 1))
                        root.addView(details, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                        errorView.e = details
                    }
                    val errorModalView = errorView.e
                    if (errorModalView != null) {
                        val warningDetails = area.e
                        val errorDetails = area.d
                        // Both counts positive gives the error text, a blank line, then the
                        // warning text. Warnings alone give the warning text, and every other
                        // case, including zero of both, gives the error text.
                        val message = if (errorCount > 0 && warningCount > 0) "$errorDetails\n\n$warningDetails" else if (warningCount > 0) warningDetails else errorDetails
                        errorModalView.d.setText(message)
                    }
                } else {
                    // The badge exists only while area.b() is non-empty, and it is built once and
                    // then reused.
                    if (area.b().length > 0) {
                        if (errorView.d == null) {
                            val context = root.context
                            val counter = AppCompatTextView(context, null).apply {
                                setBackgroundResource(R.drawable.error_counter_background)
                                setTextSize(12f)
                                setTextColor(Color.BLACK)
                                setGravity(Gravity.CENTER)
                                setElevation(getResources().getDimension(R.dimen.div_shadow_elevation))
                                setOnClickListener(com.google.android.material.datepicker.s_2(4, errorView))
                            }
                            val metrics = root.context.resources.displayMetrics
                            // The counter is square: h1.o_2.f0 turns 24 with the display metrics
                            // into its width and height, and turns 8 into its margin on every
                            // side.
                            val size = h1.o_2.f0(24, metrics)
                            val params = ViewGroup.MarginLayoutParams(size, size)
                            val margin = h1.o_2.f0(8, metrics)
                            params.topMargin = margin
                            params.leftMargin = margin
                            params.rightMargin = margin
                            params.bottomMargin = margin
                            val frameLayout = u8.k_2(root.context, null, 0)
                            frameLayout.addView(counter, params)
                            root.addView(frameLayout, MATCH_PARENT, MATCH_PARENT)
                            errorView.d = frameLayout
                        }
                    } else {
                        val badge = errorView.d
                        if (badge != null) root.removeView(badge)
                        errorView.d = null
                    }

                    // The text view is found as the first child of the badge frame, which is where
                    // the counter was added above.
                    val textView = (errorView.d?.getChildAt(0)) as? AppCompatTextView
                    if (textView != null) {
                        textView.text = area.b()
                        val backgroundRes = when {
                            warningCount > 0 && errorCount > 0 -> R.drawable.warning_error_counter_background
                            warningCount > 0 -> R.drawable.warning_counter_background
                            else -> R.drawable.error_counter_background
                        }
                        textView.setBackgroundResource(backgroundRes)
                    }
                }
                // The area is stored so the next call can compare its showDetails flag against
                // this one.
                errorView.f = area
                return Unit
            }

            13 -> {
                val key = p1 as p7.i_2
                val owner = payload as x7.k_2
                val childFactory = owner.c
                val subscription = childFactory.e
                if (subscription != null) {
                    // Any earlier subscription is closed before a new one is made, so
                    // childFactory.e holds at most one at a time.
                    subscription.close()
                }
                val source = childFactory.a.a(key.a, key.b)
                val observer = childFactory.f
                source.a.add(observer)
                // The observer is invoked right away with the source's current d and e values,
                // after it has been added to source.a.
                observer.invoke(source.d, source.e)
                childFactory.e = x7.c_2(source, observer, 0)
                return Unit
            }

            14 -> {
                val recyclerView = p1 as RecyclerView
                // Every RecyclerView passed to this selector gets the same payload pool, so they
                // can reuse each other's recycled views.
                recyclerView.setRecycledViewPool(payload as RecyclerView.RecycledViewPool)
                return Unit
            }

            15 -> {
                val item = p1 as v8.i_2
                // The result is the negation of the predicate ia.d_2.a applied to item.c.
                return !(payload as ia.d_2).a(item.c)
            }

            16 -> {
                val reader = p1 as i9.b_2
                // Quotes inside ids are doubled so each id stays a single SQL string literal
                val ids = (payload as Set<*>).joinToString("', '", "('", "')") { it.toString().replace("'", "''") }
                return reader.b.rawQuery("\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " + ids, arrayOfNulls<String>(0))
            }

            17 -> {
                // An element that is the collection itself prints as "(this Collection)" instead
                // of being turned into a string recursively.
                return if (p1 === (payload as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }

            18 -> {
                a7.b_2.B(p1)
                // The parameter check always receives null here, so this branch always fails
                throw NullPointerException()
            }

            19 -> {
                val range = p1 as IntRange
                // The range end is inclusive, so 2..4 on "abcdef" gives "cde".
                return (payload as CharSequence).substring(range)
            }

            20 -> {
                buildDescriptor(p1 as sa.a_2)
                return Unit
            }

            21 -> {
                return describeEntry((p1 as Number).toInt())
            }

            22 -> {
                buildDescriptor(p1 as sa.a_2)
                return Unit
            }

            23 -> {
                return describeEntry((p1 as Number).toInt())
            }

            24 -> {
                buildDescriptor(p1 as sa.a_2)
                return Unit
            }

            else -> {
                p1 as List<*>
                // Every selector outside 0..24 lands here. The argument is only checked to be a
                // List, and the payload is returned as ra.b_2.
                return payload as ra.b_2
            }
        }
    }

    /** Notifies the callbacks registered on the first variable source. */
    private fun notifyVariableChanged(variableName: String) {
        val holder = (payload as c7.a_2).a
        val lock = holder.c
        val callbacks = synchronized(lock) {
            // The copy is taken under the lock of the same list and the callbacks run after it is
            // released, so a callback may change the list without affecting this loop.
            holder.c.toList()
        }
        for (callback in callbacks) {
            callback.invoke(variableName)
        }
    }

    /** Describes an entry with index. */
    fun describeEntry(index: Int): String = when (selector) {
        // Only selector 21 reads from sa.h_2. Every other selector, including 23, reads from h1_2.
        // Both produce "name: value" from the entry's name at index and the b() of its element at
        // the same index.
        21 -> "${(payload as sa.h_2).f[index]}: ${(payload as sa.h_2).g[index].b()}"
        else -> "${(payload as h1_2).e[index]}: ${(payload as h1_2).i(index).b()}"
    }

    /** Notifies the callbacks registered for a changed variable on a copy of the callback list. */
    fun notifyVariable(variableName: String) {
        when (selector) {
            // Selector 3 reads the holder from c7.a_2. Every other selector, including 4, reads it
            // from c7.b_2 with the same copy-then-invoke steps.
            3 -> notifyVariableChanged(variableName)

            else -> {
                val holder = (payload as c7.b_2).a
                val lock = holder.c
                val callbacks = synchronized(lock) {
                    holder.c.toList()
                }
                for (callback in callbacks) {
                    callback.invoke(variableName)
                }
            }
        }
    }

    /** Builds descriptor. */
    fun buildDescriptor(builder: sa.a_2) {
        when (selector) {
            20 -> {
                // Selector 20 adds two elements, "type" and then "value", and sets builder.b from
                // the serializer, while selector 22 only sets builder.b.
                sa.a_2.a(builder, "type", s1_2.b)
                val serializer = payload as ra.e_2
                // The value descriptor's name wraps serializer.a's simple name in Polymorphic<...>.
                val baseName = serializer.a.simpleName
                sa.a_2.a(builder, "value", na.y_2.h("kotlinx.serialization.Polymorphic<$baseName>", sa.l_2.a, arrayOf<sa.g_2>(), sa.k_2.e))
                builder.b = serializer.b
            }

            22 -> {
                builder.b = (payload as ua.c0_2).d
            }

            else -> {
                // Selector 24 and any other selector reaching here add "first", "second" and
                // "third" in that order, taking each descriptor from the matching member of the
                // triple.
                val triple = payload as u1_2<Any?, Any?, Any?>
                sa.a_2.a(builder, "first", triple.a.getDescriptor())
                sa.a_2.a(builder, "second", triple.b.getDescriptor())
                sa.a_2.a(builder, "third", triple.c.getDescriptor())
            }
        }
    }
}
