/*
 * Exposes a preference-backed value as a Flow that first awaits the legacy auth migration, then
 * maps each upstream snapshot through transform via a PrefsAccessor. Each snapshot yields exactly
 * one emission, and a failed transform emits null instead of ending the flow.
 */
package app.session2

import app.session2.PrefsSessionStore.PrefNotInitializedException
import app.session2.PrefsSessionStore.PrefsAccessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.logException
import store.PreferenceSnapshot

class PrefsSessionStore2<T>(
    private val upstream: Flow<PreferenceSnapshot>,
    private val store: PrefsSessionStore,
    private val transform: suspend (PrefsAccessor) -> T
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        // Ensure the legacy auth migration has run before reading
        // (before upstream takes its first snapshot, so that snapshot holds what the migration moved).
        store.legacyAuthMigrationAgent()
        return upstream.collect(PrefsReadCollector(collector, store, transform))
    }

    private class PrefsReadCollector<T>(
        private val collector: FlowCollector<T?>,
        private val store: PrefsSessionStore,
        private val transform: suspend (PrefsAccessor) -> T
    ) : FlowCollector<PreferenceSnapshot> {

        override suspend fun emit(value: PreferenceSnapshot) {
            val result = runCatching {
                transform(PrefsAccessor(value))
            }

            // PrefNotInitializedException is treated as an expected outcome, so only other errors
            // are logged.
            result.exceptionOrNull()?.let { error ->
                if (error !is PrefNotInitializedException) {
                    store.logException(throwable = error) { "Error reading store value" }
                }
            }

            // getOrNull returns null on failure, so downstream sees null for both an unset value
            // and an unreadable one.
            collector.emit(result.getOrNull())
        }

    }
}
