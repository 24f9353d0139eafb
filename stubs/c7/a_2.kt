// Stand-in for c7.a_2, a shrunk library's variable source; its holder a lists the callbacks for changed variables.
package c7

class a_2(@JvmField val a: Observers)

/** The callbacks c of a variable source, each handed the name of a changed variable. */
class Observers {
    @JvmField
    val c = ArrayList<(String) -> Any?>()
}
