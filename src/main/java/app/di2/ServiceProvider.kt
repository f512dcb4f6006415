/*
 * Switching factory with four branches chosen by kind. Kind 0 returns
 * DownloadConfig.downloadQueue, and kind 2 returns FeatureConfig.items; both throw rather than
 * return null. Kind 1 builds a PlayerReportTracker from a PlayerEngine and a report configuration,
 * and any other kind builds the report_dispatcher.db Room database with four migrations. The
 * second constructor fixes kind 1 and stores a ReportConfigFactory as component, which branch 1
 * then calls as a Provider.
 */
package app.di2

import android.content.Context
import contextmodule.ContextModule
import app.download7.DownloadConfig
import downloadmodule.MyBooksItemCallbacks
import feature.FeatureModule
import featureconfig.FeatureConfig
import injection.PlayerEngineFactory
import dagger.internal.Preconditions
import migrations.DispatcherMigrations
import no.rensavo.sdk.android.report.dispatcher.data.db.DispatcherDatabase
import dagger.internal.Factory
import app.player.PlayerEngine
import player.report.PlayerReportTracker
import app.report3.ReportPlayerBrokerConfiguration
import reportinjection.ReportConfigFactory
import javax.inject.Provider
import androidx.room.Room

/**
 * Provides one of several dependencies; [kind] selects which one.
 */
class ServiceProvider : Factory<Any> {
    @JvmField
    val kind: Int

    @JvmField
    val source: Provider<*>

    @JvmField
    val component: Any

    constructor(component: Any, source: Provider<*>, kind: Int) {
        this.kind = kind
        this.component = component
        this.source = source
    }

    /**
     * This constructor always selects kind 1, so the component passed here is what branch 1 calls
     * get on.
     */
    constructor(source: PlayerEngineFactory, component: ReportConfigFactory) {
        kind = 1
        this.source = source
        this.component = component
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                component as MyBooksItemCallbacks
                val config = source.get() as DownloadConfig
                val downloadQueue = config.downloadQueue
                // A null downloadQueue throws NullPointerException instead of being returned.
                Preconditions.checkNotNullFromProvides(downloadQueue)
                return downloadQueue
            }
            1 -> {
                val engine = source.get() as PlayerEngine
                // In this branch component is treated as a Provider rather than a module, so with
                // the primary constructor it must also be a Provider or the cast throws.
                val reportConfig = (component as Provider<*>).get() as ReportPlayerBrokerConfiguration
                return PlayerReportTracker(engine, reportConfig)
            }
            2 -> {
                component as FeatureModule
                val config = source.get() as FeatureConfig
                val items = config.items
                Preconditions.checkNotNullFromProvides(items)
                return items
            }
            else -> {
                component as ContextModule
                val context = source.get() as Context
                // Passing the application context keeps the database from holding on to a
                // shorter-lived context it was given.
                val builder = Room.databaseBuilder(context.applicationContext, DispatcherDatabase::class.java, "report_dispatcher.db")
                // Room chains these migrations by their version numbers; if an upgrade path is
                // missing, opening the database throws unless a fallback is configured.
                builder.addMigrations(
                    DispatcherMigrations.first,
                    DispatcherMigrations.second,
                    DispatcherMigrations.third,
                    DispatcherMigrations.fourth
                )
                // Every call builds a new database instance, because this factory caches nothing.
                return builder.build()
            }
        }
    }
}
