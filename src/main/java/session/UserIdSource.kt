package session

import app.session2.UserIdFlow

/**
 * Gives the signed-in user's id as a flow, read from the stored session credential.
 */
interface UserIdSource {
    fun loadUserId(): UserIdFlow
}
