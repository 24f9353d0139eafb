// Stand-in for v7.l_2, a shrunk library's grid container, laid out as a GridLayout.
package v7

import android.content.Context
import android.widget.GridLayout

class l_2(context: Context) : GridLayout(context)
