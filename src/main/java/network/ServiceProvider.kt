/*
 * Dagger module that exposes the dispatcher's queue, the Room client database and the holder's
 * listener set as injectable dependencies.
 */
package network

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dispatch.DispatcherConfig
import holders.Holder
import items.QueueItem
import listeners.Listener
import migrations.Migrations
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase
import queue.ItemQueue
import java.util.concurrent.CopyOnWriteArraySet

@Module
class ServiceProvider {

    @Provides
    fun provideItemQueue(config: DispatcherConfig): ItemQueue<QueueItem> {
        return config.queue
    }

    @Provides
    fun provideSyncStore(context: Context): ClientDatabase {
        // The application context keeps the database from holding a shorter-lived context. Without
        // a scope annotation, each injection builds a new database instance, and MIGRATION_1_2 and
        // MIGRATION_2_3 are registered for upgrades.
        return Room.databaseBuilder(
            context.applicationContext, ClientDatabase::class.java, "progress_sync_client.db"
        ).addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3).build()
    }

    @Provides
    fun provideContextSubscribers(holder: Holder): CopyOnWriteArraySet<Listener> {
        return holder.listeners
    }
}
