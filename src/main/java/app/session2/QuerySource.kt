package app.session2

import kotlinx.coroutines.flow.Flow

/**
 * One stored session setting: its values as a flow, and a write that replaces it (null clears
 * it where the setting allows null).
 */
interface QuerySource<T> {
    val flow: Flow<T>

    suspend fun set(value: T)
}
