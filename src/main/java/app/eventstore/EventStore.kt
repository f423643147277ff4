package app.eventstore

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.model.DropReason
import app.sync.GuardedBlock
import transport.TransportContext
import transport.TransportEvent
import java.io.File

/** Keeps transport events and the counts of dropped events in SQLite until they are uploaded. */
class EventStore(
  context: Context,
  val clock: Clock,
  val config: EventStoreConfig = EventStoreConfig(),
  databaseName: String? = "com.google.android.datatransport.events",
) : SQLiteOpenHelper(context, databaseName, null, 1) {
  /** The app namespace the metrics are reported under. */
  val namespace: String = context.packageName

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL(
      "CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
        "transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)"
    )
    db.execSQL(
      "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, " +
        "events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))"
    )
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
    db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(clock.getTime()))
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

  fun getDatabase(): SQLiteDatabase = writableDatabase

  /** Runs the block in one transaction: it commits only when the block returns normally. */
  fun <T> inTransaction(block: (SQLiteDatabase) -> T): T {
    val db = getDatabase()
    db.beginTransaction()
    try {
      val result = block(db)
      db.setTransactionSuccessful()
      return result
    } finally {
      db.endTransaction()
    }
  }

  fun runCriticalSection(block: GuardedBlock): Any? = inTransaction { block.execute() }

  fun persist(context: TransportContext, event: TransportEvent) {
    getDatabase().execSQL(
      "INSERT INTO events (backend_name, transport_name, timestamp_ms, payload) VALUES (?, ?, ?, ?)",
      arrayOf(context.backendName, event.transportName, event.eventMillis, event.payload)
    )
  }

  /** Adds count to the drops recorded for the log source and reason. */
  fun recordDroppedEvents(count: Int, reason: DropReason, logSource: String) {
    inTransaction { db ->
      val args = arrayOf<Any>(count, logSource, reason.code)
      val update = db.compileStatement(
        "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?"
      )
      update.bindLong(1, count.toLong())
      update.bindString(2, logSource)
      update.bindLong(3, reason.code.toLong())
      if (update.executeUpdateDelete() == 0) {
        db.execSQL("INSERT INTO log_event_dropped (events_dropped_count, log_source, reason) VALUES (?, ?, ?)", args)
      }
    }
  }

  /** From the last metrics upload until now, in milliseconds. */
  fun metricsWindow(): LongRange {
    val lastUpload = getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null)
      .use { if (it.moveToNext()) it.getLong(0) else 0L }
    return lastUpload..clock.getTime()
  }

  fun databaseSizeBytes(): Long = getDatabase().path?.let { File(it).length() } ?: 0L

  companion object {
    /** Hands the cursor to the callback and closes it afterwards. */
    fun withCursor(cursor: Cursor, callback: (Cursor) -> Any?): Any? = cursor.use(callback)
  }
}
