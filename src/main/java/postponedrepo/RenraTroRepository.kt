package postponedrepo

import app.data.RenraTroEntity
import app.model.Action
import app.renratro.RenraTroDataSource

/**
 * The store of the user's postponed ("later") entries that RenraTroInteractor clears; it holds
 * the entries' data source (an app.renratro.RenraTroDataSource, internal to its package).
 */
class RenraTroRepository(val renraTroDataSource: Any) {

    /** Stores (or replaces) the user's postponed [action], with [actionInfo] naming what it is about. */
    suspend fun updateRenraTro(userId: String, action: Action, actionInfo: String?) {
        (renraTroDataSource as RenraTroDataSource).database.insertRenraTro(RenraTroEntity(userId, action, actionInfo))
    }
}
