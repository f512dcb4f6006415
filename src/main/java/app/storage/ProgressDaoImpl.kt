/*
 * Reads and writes Progress rows in the progress table of a Room database with hand-written SQL.
 * save goes through insertAdapter, an INSERT OR REPLACE of all nine columns. create runs a select
 * keyed on entity identifier, entity type and user id, and maps the first row back into a
 * Progress. remove passes a Progress's fields to updateFields, which runs updateStatement to
 * rewrite the date and position columns of rows with the same three keys. Prepared statements are
 * built once per instance and shared between calls, and each write runs in its own transaction
 * that commits only if setTransactionSuccessful is reached.
 */
package app.storage

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.storage.CursorUtil
import app.storage.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.preferences.Preferences
import progress.model.Progress
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

class ProgressDaoImpl(private val database: RoomDatabase) : StorageGateway {

    /**
     * Supplies toEpochMillis, which produces the value bound to date_changed on both insert and
     * update.
     */
    private val converters = Preferences()

    override fun save(progress: Progress) {
        // Room check that throws if the current thread is inside a suspending Room transaction,
        // since this method blocks.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(progress)
            // Without this, endTransaction rolls the insert back; if insert throws, this line is
            // skipped and the write is discarded.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun create(entityIdentifier: String?, entityType: String?, userId: String?): Progress? {
        val statement = RoomSQLiteQuery.acquire(
            "\n        SELECT * FROM progress \n        WHERE entity_identifier = ? AND entity_type = ? AND user_id = ?\n        ",
            3
        )
        // A null argument is bound as NULL, and because column = NULL is never true in SQL, such a
        // lookup finds no row and returns null.
        if (entityIdentifier == null) statement.bindNull(1) else statement.bindString(1, entityIdentifier)
        if (entityType == null) statement.bindNull(2) else statement.bindString(2, entityType)
        if (userId == null) statement.bindNull(3) else statement.bindString(3, userId)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(database, statement, false)
        val result: Progress?
        try {
            // Columns are looked up by name, so SELECT * works whatever the table's column order;
            // a missing column throws before any row is read.
            val progressIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress_id")
            val dateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_changed")
            val entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type")
            val entityIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_identifier")
            val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id")
            val stopPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_position")
            val positionSelectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_selector")
            val positionRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_ratio")
            val positionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_type")
            // Only the first row is used. With no ORDER BY, which of several matching rows comes
            // first is not defined, and no match yields null.
            result = if (cursor.moveToFirst()) {
                val storedProgressId = if (cursor.isNull(progressIdIndex)) null else cursor.getString(progressIdIndex)
                val dateChangedMillis = if (cursor.isNull(dateChangedIndex)) null else cursor.getLong(dateChangedIndex)
                // Stored as epoch milliseconds, read back in the system time zone
                val storedDateChanged = if (dateChangedMillis != null) {
                    // For example, a stored 0 becomes 1970-01-01T02:00+02:00 when the device zone
                    // is at +02:00.
                    OffsetDateTime.ofInstant(Instant.ofEpochMilli(dateChangedMillis), ZoneId.systemDefault())
                } else {
                    null
                }
                val storedEntityType = if (cursor.isNull(entityTypeIndex)) null else cursor.getString(entityTypeIndex)
                val storedEntityIdentifier =
                    if (cursor.isNull(entityIdentifierIndex)) null else cursor.getString(entityIdentifierIndex)
                val storedUserId = if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex)
                val storedStopPosition = if (cursor.isNull(stopPositionIndex)) null else cursor.getInt(stopPositionIndex)
                val storedPositionSelector =
                    if (cursor.isNull(positionSelectorIndex)) null else cursor.getString(positionSelectorIndex)
                // Written as a Double widened from a Float, so 0.1f is stored as
                // 0.10000000149011612 and reads back here as 0.1f.
                val storedPositionRatio =
                    if (cursor.isNull(positionRatioIndex)) null else cursor.getFloat(positionRatioIndex)
                val storedPositionType = if (cursor.isNull(positionTypeIndex)) null else cursor.getString(positionTypeIndex)
                // Arguments are positional and follow the Progress constructor, not the column
                // order: date changed comes fifth, and stop position comes after the selector.
                Progress(
                    storedProgressId,
                    storedEntityType,
                    storedEntityIdentifier,
                    storedUserId,
                    storedDateChanged,
                    storedPositionSelector,
                    storedStopPosition,
                    storedPositionType,
                    storedPositionRatio
                )
            } else {
                null
            }
        } finally {
            // Runs even when a column lookup throws. release returns the query object to Room's
            // shared pool, so statement must not be used after this.
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Binds the date and position values into the five SET placeholders of updateStatement, and
     * the identifier, type and user into its three WHERE placeholders. Rows must match all three
     * keys, so a null key updates nothing, and the affected-row count is discarded. progressId is
     * not a parameter, so every row sharing the three keys is changed.
     */
    fun updateFields(positionRatio: Float?,
                     stopPosition: Int?,
                     entityIdentifier: String?,
                     entityType: String?,
                     positionSelector: String?,
                     positionType: String?,
                     userId: String?,
                     dateChanged: OffsetDateTime?) {
        database.assertNotSuspendingTransaction()
        // acquire hands out a compiled statement that is given back by release in the finally
        // block below; keeping the two paired lets later calls reuse it.
        val statement = updateStatement.acquire()
        val dateChangedMillis = converters.toEpochMillis(instance = dateChanged)
        if (dateChangedMillis == null) statement.bindNull(1) else statement.bindLong(1, dateChangedMillis)
        if (stopPosition == null) statement.bindNull(2) else statement.bindLong(2, stopPosition.toLong())
        if (positionSelector == null) statement.bindNull(3) else statement.bindString(3, positionSelector)
        if (positionRatio == null) statement.bindNull(4) else statement.bindDouble(4, positionRatio.toDouble())
        if (positionType == null) statement.bindNull(5) else statement.bindString(5, positionType)
        if (entityIdentifier == null) statement.bindNull(6) else statement.bindString(6, entityIdentifier)
        if (entityType == null) statement.bindNull(7) else statement.bindString(7, entityType)
        if (userId == null) statement.bindNull(8) else statement.bindString(8, userId)
        // The update is committed only if executeUpdateDelete returns without throwing.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            updateStatement.release(statement)
        }
    }

    /**
     * Forwards the record's fields in updateFields' parameter order, which differs from the field
     * order of Progress. The stored row keeps its progress_id and is matched only by entity
     * identifier, type and user.
     */
    override fun remove(progress: Progress) {
        updateFields(
            progress.positionRatio,
            progress.stopPosition,
            progress.entityIdentifier,
            progress.entityType,
            progress.positionSelector,
            progress.positionType,
            progress.userId,
            progress.dateChanged
        )
    }

    private val insertAdapter: EntityInsertionAdapter<Progress> =
        object : EntityInsertionAdapter<Progress>(database) {
            // The column list fixes the placeholder numbers used in bind, from progress_id at 1 to
            // position_type at 9. OR REPLACE makes SQLite delete any row that conflicts on a
            // unique or primary key before inserting, so a save overwrites instead of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `progress` (`progress_id`,`date_changed`,`entity_type`,`entity_identifier`,`user_id`,`stop_position`,`position_selector`,`position_ratio`,`position_type`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, value: Progress) {
                val progressId = value.progressId
                if (progressId == null) statement.bindNull(1) else statement.bindString(1, progressId)
                // Same conversion as updateFields, so inserted and updated rows hold date_changed
                // in one form.
                val dateChanged = converters.toEpochMillis(instance = value.dateChanged)
                if (dateChanged == null) statement.bindNull(2) else statement.bindLong(2, dateChanged)

                val entityType = value.entityType
                if (entityType == null) statement.bindNull(3) else statement.bindString(3, entityType)

                val entityIdentifier = value.entityIdentifier
                if (entityIdentifier == null) statement.bindNull(4) else statement.bindString(4, entityIdentifier)

                val userId = value.userId
                if (userId == null) statement.bindNull(5) else statement.bindString(5, userId)

                val stopPosition = value.stopPosition
                if (stopPosition == null) statement.bindNull(6) else statement.bindLong(6, stopPosition.toLong())

                val positionSelector = value.positionSelector
                if (positionSelector == null) statement.bindNull(7) else statement.bindString(7, positionSelector)

                val positionRatio = value.positionRatio
                if (positionRatio == null) statement.bindNull(8) else statement.bindDouble(8, positionRatio.toDouble())

                val positionType = value.positionType
                if (positionType == null) statement.bindNull(9) else statement.bindString(9, positionType)
            }
        }

    // Created with the others but never executed by this class
    private val updateIfNotOlderStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "\n        UPDATE progress \n        SET \n            date_changed = ?, \n            stop_position = ?,\n            position_selector = ?,\n            position_ratio = ?,\n            position_type = ?\n        WHERE entity_identifier = ? \n            AND entity_type = ? \n            AND user_id = ? \n            AND date_changed >= ?\n        "
        }

    private val updateStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            // Placeholders 1 to 5 are the SET values and 6 to 8 the WHERE keys. updateFields binds
            // them in exactly this order, so adding a SET column means renumbering the WHERE
            // bindings.
            override fun createQuery(): String =
                "\n        UPDATE progress \n        SET \n            date_changed = ?, \n            stop_position = ?,\n            position_selector = ?,\n            position_ratio = ?,\n            position_type = ?\n        WHERE entity_identifier = ? \n            AND entity_type = ? \n            AND user_id = ? \n        "
        }
}
