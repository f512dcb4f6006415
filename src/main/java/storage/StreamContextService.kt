package storage

import app.data.dao.ReleaseSyncDao
import no.rensavo.data.common.db.BeatDatabase

/**
 * The stored stream contexts (the context a stream was served with, per user and item), read
 * and written through the database's DAO.
 */
class StreamContextService(database: BeatDatabase) {
    val dao: ReleaseSyncDao = database.releaseSyncDao()
}
