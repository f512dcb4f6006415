package dbcomponent

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import app.inject2.DoubleCheckProvider
import app.inject2.Provider
import java.util.concurrent.Executor
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase

/**
 * Builds the progress sync client's database from its name, context, migrations and query
 * executor; [databaseProvider] opens it once, on first use.
 */
class DatabaseFactory(
    private val nameProvider: Provider<String>,
    private val contextProvider: Provider<Context>,
    private val migrationProvider: Provider<Array<Migration>>,
    private val queryExecutorProvider: Provider<Executor>,
) {
    val databaseProvider: Provider<ClientDatabase> = DoubleCheckProvider.asProvider(Provider {
        Room.databaseBuilder(contextProvider.get().applicationContext, ClientDatabase::class.java, nameProvider.get())
            .addMigrations(*migrationProvider.get())
            .setQueryExecutor(queryExecutorProvider.get())
            .build()
    })
}
