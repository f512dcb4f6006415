package app.session2

import kotlinx.coroutines.flow.Flow

/**
 * A session-store setting backed by DataStore: flow reads it, set writes it through setter.
 */
class PreferenceFlow<T>(
    override val flow: Flow<T>,
    private val setter: suspend (T) -> Unit
) : QuerySource<T> {
    override suspend fun set(value: T) = setter(value)
}
