// Stand-in for i9.b_2, a shrunk library's reader over the database b.
package i9

import android.database.sqlite.SQLiteDatabase

class b_2(@JvmField val b: SQLiteDatabase)
