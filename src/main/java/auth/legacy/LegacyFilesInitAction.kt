/*
 * Removes legacy app data once, and only while the legacy BeatDB database still exists. run starts
 * seven independent tasks in the given scope and then waits for all of them: auth migration,
 * deletion of two shared-preferences files, clearing of default preferences, database deletion,
 * removal of offline downloads and removal of logs. The tasks run concurrently, with no order
 * among them. BeatDB is one of the deleted databases, so a later run finds it gone and does
 * nothing.
 */
package auth.legacy

import android.app.Application
import app.instance.ReaderUtils
import fileutil.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LegacyFilesInitAction(
    private val scope: CoroutineScope,
    private val helper: LegacyAuthMigrator,
    private val application: Application
) {

    suspend fun run() {
        // Migration only runs while the legacy database is still present.
        if (application.getDatabasePath("BeatDB").exists()) {
            ReaderUtils.logVerbose(scope, AppMigrationStartLog)

            // Each async starts at once; the array only keeps the handles for awaitAll.
            val deferred = arrayOf(
                scope.async {
                    helper.legacyAuthMigrationAgent()
                },
                scope.async {
                    helper.deleteSharedPrefsFile(application, "AppState")
                },
                scope.async {
                    helper.deleteSharedPrefsFile(application, "LoggedOutInfo")
                },
                scope.async {
                    helper.clearLegacyPreferences(application)
                },
                scope.async {
                    // Each database has its own runCatching, so a deletion that throws is logged
                    // and the loop still tries the remaining names.
                    val databases = arrayOf("BeatDB", "ereader_database", "prdownloader.db")
                    for (db in databases) {
                        runCatching {
                            application.deleteDatabase(db)
                        }.onSuccess { deleted ->
                            ReaderUtils.logVerbose(
                                helper, LegacyDatabaseDeletionLog(
                                    db, deleted
                                )
                            )
                        }.onFailure { error ->
                            ReaderUtils.logError(helper, LegacyDatabaseDeletionFailureLog(error))
                        }
                    }
                },
                scope.async {
                    runCatching {
                        // A null external directory counts as success. Because of &&, if the
                        // external deletion returns false, the internal offline folder is not
                        // tried and false is logged.
                        val externalDownloads = application.getExternalFilesDir("offline")
                        (externalDownloads == null || FileUtils.deleteRecursively(externalDownloads)) &&
                            FileUtils.deleteRecursively(File(application.filesDir, "offline"))
                    }.onSuccess { deleted ->
                        ReaderUtils.logVerbose(helper, LegacyDownloadsDeletionLog(deleted))
                    }.onFailure { error ->
                        ReaderUtils.logError(
                            helper, error, logMessage = LegacyDownloadsCleanupFailedLog
                        )
                    }
                },
                scope.async {
                    runCatching {
                        FileUtils.deleteRecursively(File(application.dataDir, "logs"))
                    }.onSuccess { deleted ->
                        ReaderUtils.logVerbose(helper, LegacyLogsDeletionLog(deleted))
                    }.onFailure { error ->
                        ReaderUtils.logError(
                            helper, error, logMessage = LegacyLogsCleanupFailedLog
                        )
                    }
                },
            )
            // awaitAll throws if any task threw outside a runCatching, so the wrap-up log is
            // written only when every task has completed.
            awaitAll(*deferred)
            ReaderUtils.logVerbose(scope, MigrationWrapUpLog)
        }
    }

    object AppMigrationStartLog : () -> Any? {

        override fun invoke(): Any = "Starting app migration"
    }

    object MigrationWrapUpLog : () -> Any? {

        override fun invoke(): Any = "Wrapping up app migration"
    }
}
