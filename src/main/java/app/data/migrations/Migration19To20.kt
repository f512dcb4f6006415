/*
 * Rebuilds the download table with a composite primary key of release, track and user, and copies
 * every row across. It then clears the url of completed downloads and rewrites each remaining url
 * with the value returned by ModuleBinder.encryptUrl. The rebuild runs in one transaction and the
 * url rewrite in a second. Rows are read into DownloadEntry objects between the two, after the
 * first transaction has ended. updateDownloadUrls needs helper.scope to be a ModuleBinder, because
 * the cast throws otherwise.
 */
package app.data.migrations

import app.mapping2.ModuleBinder
import kotlinx.coroutines.runBlocking
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration19To20(
    private val helper: DatabaseMigrations,
) : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        helper.registerMigration(this)

        // An exception before setTransactionSuccessful leaves the transaction unmarked, so
        // endTransaction rolls back the create, copy, drop and rename together and the old table
        // stays in place.
        database.beginTransaction()
        try {
            helper.executeSql(
                database,
                query = """
                CREATE TABLE download_tmp (
                    release_id TEXT NOT NULL, 
                    track_id TEXT NOT NULL, 
                    user_id TEXT NOT NULL, 
                    url TEXT, 
                    target_file_path TEXT NOT NULL, 
                    status TEXT NOT NULL, 
                    failure_reason TEXT, 
                    download_attempt INTEGER NOT NULL DEFAULT 0, 
                    added_at TEXT NOT NULL, 
                    PRIMARY KEY(`release_id`, `track_id`, `user_id`)
                )""".trimIndent(),
            )

            // Copy data from the existing download table to the new one
            helper.executeSql(
                database,
                query = """
                INSERT INTO download_tmp (
                    release_id, 
                    track_id, 
                    user_id, 
                    url, 
                    target_file_path, 
                    status, 
                    failure_reason, 
                    download_attempt, 
                    added_at
                )
                SELECT release_id, 
                    track_id,
                    user_id,
                    url,
                    target_file_path,
                    status,
                    failure_reason,
                    download_attempt,
                    added_at
                FROM download
            """.trimIndent(),
            )

            helper.executeSql(database, query = "DROP TABLE download")
            helper.executeSql(database, query = "ALTER TABLE download_tmp RENAME TO download")
            // Runs after the rename, so it updates the new table; completed rows lose their url
            // here and are therefore skipped by the query below.
            helper.executeSql(database, query = "UPDATE download SET url = null WHERE status = 'COMPLETED'")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        // Urls are collected first, so the cursor is closed by use before any UPDATE runs against
        // the same table.
        val downloads = mutableListOf<DownloadEntry>()

        // Query the download table for the urls that are still set
        val cursor = database.query("SELECT track_id, url FROM download WHERE url IS NOT NULL")
        cursor.use {
            while (it.moveToNext()) {
                val trackId = it.getString(it.getColumnIndexOrThrow("track_id"))
                val newUrl = it.getString(it.getColumnIndexOrThrow("url"))
                downloads.add(DownloadEntry(trackId, newUrl))
            }
        }

        // Replace the stored urls with encrypted ones in a single transaction
        runBlocking {
            database.beginTransaction()
            try {
                updateDownloadUrls(database, downloads)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Issues one UPDATE per entry in list order, and an empty list runs nothing. The WHERE matches
     * on track_id alone, so every row with that track_id gets the value, whatever its release or
     * user.
     */
    suspend fun updateDownloadUrls(
        database: SupportSQLiteDatabase,
        downloads: List<DownloadEntry>,
    ) {
        for (download in downloads) {
            // Single quotes are doubled below so the values embed as SQL literals: a value of a'b
            // becomes 'a''b'.
            val encryptedUrl = (helper.scope as ModuleBinder).encryptUrl(download.trackId, download.url)

            // Update the download table with the encrypted URL
            helper.executeSql(
                database,
                query = """
                    UPDATE download 
                    SET url = '${encryptedUrl.replace("'", "''")}' 
                    WHERE track_id = '${download.trackId.replace("'", "''")}'
                    """.trimIndent(),
            )
        }
    }

    class DownloadEntry(
        val trackId: String,
        val url: String,
    )
}
