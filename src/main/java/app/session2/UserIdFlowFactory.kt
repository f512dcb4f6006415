package app.session2

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Hands out the signed-in user's id as a flow (null while nobody is signed in), read from the
 * stored credential flow it is built around. Some holders read the wrapped object back through
 * source / delegate.
 */
class UserIdFlowFactory(val source: Any) {

    val delegate: Any get() = source

    @Suppress("UNCHECKED_CAST")
    fun userIdFlow(): UserIdFlow = UserIdFlow(source as Flow<OAuthCredential?>)

    fun create(): UserIdFlow = userIdFlow()

    /** The user id at this moment: the first value the credential flow gives. */
    suspend fun currentUserId(): String? = userIdFlow().first()
}
