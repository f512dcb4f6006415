/*
 * Stores a user's actions and base change id in the local database through two DAOs taken from
 * BeatDatabase. Reading and saving the base change id both go through userChangeDao, while
 * saveUserActions writes through the collection DAO.
 */
package app.useractions

import app.data.UserActionEntity
import app.data.UserBaseChangeIdEntity
import app.model.ChangeId
import no.rensavo.data.common.db.BeatDatabase
import logging.logError

class UserActionsLocalDataSource(db: BeatDatabase) {
    private val baseChangeDao = db.collectionDao()
    internal val userChangeDao = db.actionLogDao()

    /**
     * A null from the DAO yields null; otherwise the Long is wrapped in ChangeId.
     */
    suspend fun getBaseChangeId(userId: String): ChangeId? = (userChangeDao.findActionsByUser(userId) as Long?)?.let(::ChangeId)

    suspend fun saveUserActions(action: UserActionEntity) = baseChangeDao.insertCollection(action)

    suspend fun saveBaseChangeId(userId: String, changeId: ChangeId?) {
        // With a null id nothing is written; only an error is logged.
        if(changeId != null) {
            val entity = UserBaseChangeIdEntity(userId, changeId.value)
            userChangeDao.insertAction(entity)
        } else {
            logError(NullChangeIdLogMessage)
        }
    }
}
