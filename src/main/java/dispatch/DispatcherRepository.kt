/*
 * Hands out a dispatch repository backed by a DispatcherDatabase. The database comes from a
 * double-checked provider that chains the dispatcher module with a context module built from the
 * context holder. createDao fetches the database from that provider, takes its dispatch DAO, runs
 * the provision check on it and wraps it in a DefaultDispatcherRepository.
 */
package dispatch

import app.context.AppConfig
import app.context.ContextHolder
import app.context.DispatcherModule
import app.data.repository.DependencyProvider
import app.inject2.DoubleCheckProvider
import app.inject2.Provider
import app.progress.dispatch.DefaultDispatcherRepository
import checks.ProvisionChecks
import injection.ContextProviderModule
import no.rensavo.sdk.android.progresssync.dispatcher.data.db.DispatcherDatabase
import settings.Preferences

internal class DispatcherRepository(val config: AppConfig, contextHolder: ContextHolder, val context: Preferences, val provider: DispatcherModule) {

    // Creates the database once, on first use
    val lazyDatabase: Provider<DispatcherDatabase> =
        DoubleCheckProvider.asRawProvider(
            DependencyProvider(
                provider, ContextProviderModule(
                    contextHolder, 1
                ), 2
            )
        ) as Provider<DispatcherDatabase>

    fun createDao() : DefaultDispatcherRepository {
        // Each call builds a new repository, but all of them draw their database from this one
        // provider.
        val db = lazyDatabase.get()
        val dao = db.dispatchDao()
        // The check runs on the DAO before it is wrapped.
        ProvisionChecks.checkProvided(dao)
        return DefaultDispatcherRepository(
            dao
        )
    }
}
