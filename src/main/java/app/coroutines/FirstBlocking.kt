package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The first value of the flow, waiting until one is emitted; for one-off reads of a value flow
 * such as the signed-in user's id.
 */
suspend fun <T> Flow<T>.firstBlocking(): T = first()
