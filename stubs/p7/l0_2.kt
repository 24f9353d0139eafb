// Stand-in for p7.l0_2, a shrunk library's view helper that posts its work on handler c.
package p7

import android.os.Handler

class l0_2(@JvmField val c: Handler)
