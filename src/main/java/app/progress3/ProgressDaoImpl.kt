package app.progress3

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import progress.entity.ProgressEntity
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * The dispatcher's progress DAO on the `progress` table of DispatcherDatabase (the Kotlin form of
 * ProgressDaoImpl.java, which stays unbuilt, and of its position-update calls; its statements and
 * its insert, query, set-id and clear-pending calls are the built ones). Dates are stored as epoch
 * milliseconds and read back in the system zone; writes run in a transaction.
 */
class ProgressDaoImpl(@JvmField val database: RoomDatabase) : ProgressDao {

    // INSERT OR REPLACE: a row with the same user, entity and type is replaced.
    @JvmField
    val insertAdapter: EntityInsertionAdapter<ProgressEntity> = object : EntityInsertionAdapter<ProgressEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `progress` (`progress_id`,`date_changed`,`entity_type`,`entity_identifier`,`user_id`,`stop_position`,`pending_dispatch`,`position_selector`,`position_ratio`,`position_type`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ProgressEntity) {
            statement.bindText(1, entity.progressId)
            statement.bindLong(2, entity.dateChanged.toInstant().toEpochMilli())
            statement.bindString(3, entity.entityType)
            statement.bindString(4, entity.entityIdentifier)
            statement.bindString(5, entity.userId)
            entity.stopPosition?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
            statement.bindLong(7, if (entity.pendingDispatch) 1L else 0L)
            statement.bindText(8, entity.positionSelector)
            entity.positionRatio?.let { statement.bindDouble(9, it.toDouble()) } ?: statement.bindNull(9)
            statement.bindText(10, entity.positionType)
        }
    }

    private val updateStopPositionStatement = UpdateStopPositionStatement(database)
    private val updatePositionStatement = UpdatePositionStatement(database)
    @JvmField
    val setProgressIdStatement = SetProgressIdStatement(database)
    @JvmField
    val clearPendingStatement = ClearPendingStatement(database)

    override suspend fun queryPendingProgress(userId: String): ProgressEntity? {
        // The user's oldest pending row by date_changed, at most one.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM progress WHERE pending_dispatch = 1 AND user_id = ? ORDER BY date_changed ASC LIMIT 1", 1
        )
        query.bindString(1, userId)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), QueryPendingProgressCall(this, query)) as ProgressEntity?
    }

    override suspend fun queryProgress(entityId: String, entityType: String, userId: String): ProgressEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM progress $WHERE_KEY", 3)
        query.bindString(1, entityId)
        query.bindString(2, entityType)
        query.bindString(3, userId)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), QueryProgressCall(this, query)) as ProgressEntity?
    }

    override suspend fun updatePosition(
        id: String,
        type: String,
        userId: String,
        selectorPosition: String,
        ratio: Float,
        positionType: String,
        dateChanged: OffsetDateTime,
    ) = update(updatePositionStatement, 5, id, type, userId) {
        bindString(1, selectorPosition)
        bindDouble(2, ratio.toDouble())
        bindString(3, positionType)
        bindLong(4, dateChanged.toInstant().toEpochMilli())
    }

    override suspend fun insertProgress(progress: ProgressEntity) {
        CoroutinesRoom.execute(database, true, InsertProgressCall(this, progress))
    }

    override suspend fun updateStopPosition(
        id: String,
        type: String,
        userId: String,
        stopPosition: Int,
        positionType: String,
        dateChanged: OffsetDateTime,
    ) = update(updateStopPositionStatement, 4, id, type, userId) {
        bindLong(1, stopPosition.toLong())
        bindString(2, positionType)
        bindLong(3, dateChanged.toInstant().toEpochMilli())
    }

    override suspend fun setProgressId(id: String, type: String, userId: String, progressId: String) {
        CoroutinesRoom.execute(database, true, SetProgressIdCall(this, progressId, id, type, userId))
    }

    override suspend fun clearPending(id: String, type: String, userId: String) {
        CoroutinesRoom.execute(database, true, ClearPendingCall(this, id, type, userId))
    }

    /**
     * Binds the SET values, then the row's key from [keyIndex] on, and runs the update in a
     * transaction; no matching row changes nothing.
     */
    private suspend fun update(
        shared: SharedSQLiteStatement,
        keyIndex: Int,
        entityId: String,
        entityType: String,
        userId: String,
        bindValues: SupportSQLiteStatement.() -> Unit,
    ) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = shared.acquire()
            statement.bindValues()
            statement.bindString(keyIndex, entityId)
            statement.bindString(keyIndex + 1, entityType)
            statement.bindString(keyIndex + 2, userId)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                shared.release(statement)
            }
        })
    }

    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private companion object {
        const val WHERE_KEY = "WHERE entity_identifier = ? AND entity_type = ? AND user_id = ?"
    }
}
