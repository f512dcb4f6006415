/*
 * Runs the dispatcher's report queries on a Room database. The two writes run inside explicit
 * transactions. The two reads go through select, which binds one key, reads only the first row and
 * releases its resources afterwards. The insert adapter maps an ItemBuilder's twenty fields to
 * `report` columns by position, and fetchNextPendingReport maps those columns back by name.
 * Booleans are stored as 0 or 1, Int and Float values are widened to long and double, and null
 * fields are bound as SQL NULL.
 */
package dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import reporting.entity.ItemBuilder
import reporting.entity.ReportRequest
import java.util.concurrent.Callable

/** The DispatchInfoDao of one report dispatcher database, as Room's generated code builds it. */
class DispatchInfoDaoImpl(private val database: RoomDatabase) : DispatchInfoDao {

    /**
     * OR REPLACE lets SQLite delete a row whose unique key conflicts with the new one before
     * inserting it, so enqueue needs no separate update path.
     */
    private val insertReport = object : EntityInsertionAdapter<ItemBuilder>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `report` (`report_id`,`action`,`version`,`time`,`user_id`,`device_id`,`offline`,`entity_type`,`entity_id`,`sent_time`,`preview`,`shop`,`speed`,`start_position`,`stop_position`,`total_len`,`reader_position_ratio`,`reader_position_selector`,`time_consumed`,`context`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers follow the column order in createQuery; moving a column in one place
        // without the other shifts values into the wrong columns. Required fields bind directly,
        // and nullable ones go through the helpers at the end of the class.
        override fun bind(statement: SupportSQLiteStatement, entity: ItemBuilder) {
            statement.bindString(1, entity.reportId)
            statement.bindString(2, entity.action)
            statement.bindLong(3, entity.version.toLong())
            statement.bindLong(4, entity.time)
            statement.bindString(5, entity.userId)
            statement.bindText(6, entity.deviceId)
            statement.bindLong(7, if (entity.offline) 1L else 0L)
            statement.bindString(8, entity.entityType)
            statement.bindString(9, entity.entityId)
            statement.bindLong(10, entity.sentTime)
            // This column has three states: null binds NULL, true binds 1 and false binds 0;
            // fetchNextPendingReport reads it back with `it != 0L`.
            statement.bindNumber(11, entity.preview?.let { if (it) 1L else 0L })
            statement.bindText(12, entity.shop)
            statement.bindReal(13, entity.speed)
            statement.bindNumber(14, entity.startPosition?.toLong())
            statement.bindNumber(15, entity.stopPosition?.toLong())
            statement.bindNumber(16, entity.totalLen?.toLong())
            statement.bindReal(17, entity.readerPositionRatio)
            statement.bindText(18, entity.readerPositionSelector)
            statement.bindNumber(19, entity.timeConsumed?.toLong())
            statement.bindText(20, entity.context)
        }
    }

    /**
     * If insert throws, endTransaction runs without setTransactionSuccessful and the transaction
     * rolls back, so no partly written row is left.
     */
    override suspend fun enqueue(item: ItemBuilder) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertReport.insert(item)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Both tables are cleared in one transaction, so a report never keeps only one of its two
     * rows. An unknown id deletes zero rows and raises no error.
     */
    override suspend fun delete(reportId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                for (table in listOf("report", "dispatch_info")) {
                    // The table name comes only from the fixed list, and the id is bound as a
                    // parameter. use closes each compiled statement before the next table.
                    database.compileStatement("DELETE FROM `$table` WHERE report_id = ?").use { it.bindString(1, reportId); it.executeUpdateDelete() }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * ORDER BY time ASC with LIMIT 1 picks the report with the earliest time. SQL leaves the order
     * of rows with equal times unspecified.
     */
    override suspend fun fetchNextPendingReport(group: String): ItemBuilder? =
        select("SELECT * FROM report WHERE user_id = ? ORDER BY time ASC LIMIT 1", group) { cursor ->
            fun text(name: String) = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun long(name: String) = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
            fun real(name: String) = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getFloat(it) }
            // The !! fields are the columns that enqueue always binds as non-null. A NULL in one
            // of them throws NullPointerException here, and stored longs are narrowed back to Int.
            ItemBuilder(
                reportId = text("report_id")!!,
                action = text("action")!!,
                version = long("version")!!.toInt(),
                time = long("time")!!,
                userId = text("user_id")!!,
                deviceId = text("device_id"),
                offline = long("offline")!! != 0L,
                speed = real("speed"),
                entityType = text("entity_type")!!,
                entityId = text("entity_id")!!,
                startPosition = long("start_position")?.toInt(),
                stopPosition = long("stop_position")?.toInt(),
                totalLen = long("total_len")?.toInt(),
                sentTime = long("sent_time")!!,
                shop = text("shop"),
                preview = long("preview")?.let { it != 0L },
                readerPositionRatio = real("reader_position_ratio"),
                readerPositionSelector = text("reader_position_selector"),
                timeConsumed = long("time_consumed")?.toInt(),
                context = text("context"),
            )
        }

    override suspend fun fetchDispatchInfo(group: String): ReportRequest? =
        select("SELECT * FROM dispatch_info WHERE report_id = ?", group) { cursor ->
            ReportRequest(
                reportId = cursor.getString(getColumnIndexOrThrow(cursor, "report_id")),
                retryAttempt = cursor.getInt(getColumnIndexOrThrow(cursor, "retry_attempt")),
            )
        }

    /** Runs [sql] with its one argument [key] and reads the first row with [read]; null when none. */
    private suspend fun <T> select(sql: String, key: String, read: (Cursor) -> T): T? {
        // The query is taken from Room's shared pool with one argument slot. It must be released,
        // which the finally block below does.
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, key)
        // false means no transaction. The CancellationSignal lets cancelling the coroutine abort
        // the running query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Rows after the first are ignored, and an empty result gives null.
                if (cursor.moveToFirst()) read(cursor) else null
            } finally {
                // The cursor is closed and the pooled query released even when read throws.
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * These helpers turn a null value into bindNull, so a nullable field never has to be bound as
     * a string, long or double.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteStatement.bindNumber(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    private fun SupportSQLiteStatement.bindReal(index: Int, value: Float?) =
        if (value == null) bindNull(index) else bindDouble(index, value.toDouble())
}
