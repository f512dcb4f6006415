/*
 * Builds a new MutableStateFlow on each call, seeded by running the accessor's loader on the
 * accessor itself.
 */
package app.credentials

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("MemberVisibilityCanBePrivate")
class StoreReader(val store: StateAccessor<Any?>) : () -> MutableStateFlow<Any?> {

    override fun invoke() = MutableStateFlow(store.loader.invoke(store))

}
