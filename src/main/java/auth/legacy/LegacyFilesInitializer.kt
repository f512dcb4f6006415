package auth.legacy

import android.app.Application
import app.artwork.background.AppInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the clean-up of an older install's files ([LegacyFilesInitAction]) at app start, without
 * blocking it. Its auth step is the session store's own migration agent, which the store's first
 * read also runs and waits for, so a session read at start sees the migrated credential.
 */
class LegacyFilesInitializer(private val migrator: LegacyAuthMigrator) : AppInitializer {
    private val scope = CoroutineScope(Dispatchers.IO)

    override val priority: Int = 30000000

    override fun initialize(app: Application) {
        scope.launch { LegacyFilesInitAction(scope, migrator, app).run() }
    }
}
