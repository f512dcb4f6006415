/*
 * Implements each ProgressDao call by handing a small call object, built with this DAO, to
 * CoroutinesRoom.execute. Reads pass false and writes pass true, and reads also pass a
 * CancellationSignal so a cancelled coroutine can abort the query. The four update statements are
 * created once per DAO as fields. Rows are addressed by entity identifier, entity type and user
 * id.
 */
package app.progress3

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import progress.entity.ProgressEntity
import java.time.OffsetDateTime

/**
 * The dispatcher's progress DAO on the `progress` table of DispatcherDatabase (the Kotlin form of
 * ProgressDaoImpl.java, which stays unbuilt; its statements and its insert, query, position-update,
 * set-id and clear-pending calls are the built ones). Dates are stored as epoch milliseconds and
 * read back in the system zone; writes run in a transaction.
 */
class ProgressDaoImpl(@JvmField val database: RoomDatabase) : ProgressDao {

    // INSERT OR REPLACE: a row with the same user, entity and type is replaced.
    @JvmField
    val insertAdapter: EntityInsertionAdapter<ProgressEntity> = object : EntityInsertionAdapter<ProgressEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `progress` (`progress_id`,`date_changed`,`entity_type`,`entity_identifier`,`user_id`,`stop_position`,`pending_dispatch`,`position_selector`,`position_ratio`,`position_type`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Binds values in the order of the INSERT column list: index 1 is progress_id and index 10
        // is position_type.
        override fun bind(statement: SupportSQLiteStatement, entity: ProgressEntity) {
            statement.bindText(1, entity.progressId)
            // Only the instant is kept and its offset is dropped, so 10:00+02:00 and 08:00Z store
            // the same value.
            statement.bindLong(2, entity.dateChanged.toInstant().toEpochMilli())
            statement.bindString(3, entity.entityType)
            statement.bindString(4, entity.entityIdentifier)
            statement.bindString(5, entity.userId)
            // A null stop position or ratio is bound as SQL NULL rather than 0, which keeps an
            // absent value distinct from position 0.
            entity.stopPosition?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
            // SQLite has no boolean type, so the flag is stored as 1 or 0. queryPendingProgress
            // matches pending_dispatch = 1.
            statement.bindLong(7, if (entity.pendingDispatch) 1L else 0L)
            statement.bindText(8, entity.positionSelector)
            // The Float is widened to Double for binding; for example, 0.1f is stored as
            // 0.10000000149011612.
            entity.positionRatio?.let { statement.bindDouble(9, it.toDouble()) } ?: statement.bindNull(9)
            statement.bindText(10, entity.positionType)
        }
    }

    @JvmField
    val updateStopPositionStatement = UpdateStopPositionStatement(database)
    @JvmField
    val updatePositionStatement = UpdatePositionStatement(database)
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
        // The second argument is the placeholder count and must match the three ? in WHERE_KEY,
        // which are bound as entity, type, user.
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
    ) {
        // The call object takes the new values before the key (id, type, userId), the reverse of
        // this method's parameter order.
        CoroutinesRoom.execute(
            database, true, UpdatePositionCall(this, selectorPosition, ratio, positionType, dateChanged, id, type, userId)
        )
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
    ) {
        CoroutinesRoom.execute(
            database, true, UpdateStopPositionCall(this, stopPosition, positionType, dateChanged, id, type, userId)
        )
    }

    override suspend fun setProgressId(id: String, type: String, userId: String, progressId: String) {
        CoroutinesRoom.execute(database, true, SetProgressIdCall(this, progressId, id, type, userId))
    }

    override suspend fun clearPending(id: String, type: String, userId: String) {
        CoroutinesRoom.execute(database, true, ClearPendingCall(this, id, type, userId))
    }

    /**
     * bindString takes a non-null String, so a null value goes through bindNull instead.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private companion object {
        // Shared by the per-entity lookup; its parameters are bound in this order.
        const val WHERE_KEY = "WHERE entity_identifier = ? AND entity_type = ? AND user_id = ?"
    }
}
