package dbnames

import app.inject2.Provider

/**
 * Provides the file name of the progress sync client's database.
 */
class DatabaseNameProvider : Provider<String> {
    override fun get(): String = "progress_sync_client.db"
}
