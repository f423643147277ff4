package app.ads.dispatch

import android.database.sqlite.SQLiteDatabase
import transport.TransportContext

/** A read of the event store; kind 4 lists the contexts that still have stored events. */
class EventQuery(val kind: Int) : (SQLiteDatabase) -> Any? {
  override fun invoke(db: SQLiteDatabase): Any? {
    val contexts = ArrayList<TransportContext>()
    db.rawQuery("SELECT DISTINCT backend_name FROM events", null).use { cursor ->
      while (cursor.moveToNext()) contexts.add(TransportContext(cursor.getString(0)))
    }
    return contexts
  }
}
