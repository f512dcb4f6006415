/*
 * Emits the current user's profile stream when property is true, and otherwise emits a single
 * null.
 */
package app.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

suspend fun FlowCollector<Any?>.loadCurrentUserProfileFlatMap(
    property: Boolean?,
    userIdFlow: Flow<Any?>,
    interactor: ProfileInteractor,
) {
    val flow =
        when (property) {
            true ->
                userIdFlow.
                    transformLatest {
                        // transformLatest cancels the previous profile stream whenever a new user
                        // id arrives; a null or non-String id makes the cast throw.
                        loadProfileByUserId(
                            it as String,
                            interactor,
                        )
                    }
            else -> flowOf(null)
        }
    emitAll(flow)
}
