package app.view.anim

import android.content.Context
import android.view.View

/** A view redrawn from two animated values. */
open class AnimatedView(context: Context) : View(context) {
    /**
     * Both start at zero; they are plain fields, so setting one does not redraw.
     */
    @JvmField
    var primaryAnimationValue = 0f

    @JvmField
    var secondaryAnimationValue = 0f
}
