/*
 * Builds one of three objects on every get() call, chosen by providerIndex: a SessionManager, the
 * credentialSession of a DownloadConfig, or the Room progress-sync dispatcher database. Both
 * providers are cast to whatever type the chosen branch expects, so a provider of the wrong type
 * fails with ClassCastException only when get() runs.
 */
package app.data.repository

import android.content.Context
import androidx.room.Room
import app.session.SessionHolder
import events.EventDispatcher
import app.download7.DownloadConfig
import app.dispatcher.db.DispatcherMigrations
import app.inject2.Provider
import no.rensavo.sdk.android.progresssync.dispatcher.data.db.DispatcherDatabase

// providerIndex selects which binding get() builds.
internal class DependencyProvider(
    private val module: Any,
    private val provider: Provider<*>,
    private val providerIndex: Int,
) : Provider<Any?> {
    /**
     * The argument order is swapped here: the second argument becomes module, and the index is
     * fixed at 0, so get() always builds a SessionManager.
     */
    constructor(
        provider: Provider<*>,
        module: Provider<*>,
    ) : this(module, provider, 0)

    override fun get(): Any? = when (providerIndex) {
        // Only this branch reads module, and it casts module to Provider.
        0 -> SessionManager(
            sessionStore = provider.get() as SessionHolder,
            eventDispatcher = (module as Provider<*>).get() as EventDispatcher
        )

        1 -> (provider.get() as DownloadConfig).credentialSession

        else -> Room.databaseBuilder(
            (provider.get() as Context).applicationContext,
            DispatcherDatabase::class.java,
            "progress_sync_dispatcher.db"
        ).apply {
            addMigrations(DispatcherMigrations.firstMigration, DispatcherMigrations.secondMigration)
        }.build()
    }
}
