// Stand-in for u8.k_2, a shrunk library's FrameLayout.
package u8

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class k_2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr)
