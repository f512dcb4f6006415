/*
 * Copies saved login data from the old preferences XML into the session store at most once per
 * instance. invoke checks an AtomicBoolean without locking, then rechecks it under a Mutex so
 * concurrent callers do the work only once. The flag is also set when no legacy file exists. A
 * thrown error leaves the flag unset, so a later call tries again.
 */
package app.session2

import android.content.Context
import app.auth.OAuthCredential
import dagger.Lazy as LazyValue
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.logException
import logging.logVerbose
import session.SessionStore

private const val AUTH_PREFS_NAME = "AuthInfo"
/**
 * SharedPreferences keeps each named store as <name>.xml in the app's shared_prefs directory, so
 * this is the file name for AUTH_PREFS_NAME.
 */
private const val AUTH_FILE_NAME = "$AUTH_PREFS_NAME.xml"

private const val KEY_ACCESS_TOKEN = "usertoken_v2"
private const val KEY_REFRESH_TOKEN = "refreshtoken_v2"
private const val KEY_REFRESH_TIME = "${KEY_ACCESS_TOKEN}_refresh_time"
private const val KEY_USER_ID = "logged_user_id"
private const val KEY_MASTER_USER_ID = "master_user_id"

private const val DEFAULT_LIFETIME_SECONDS = 3600L

/**
 * Migrates auth data from the old SharedPreferences based store to the session store. To avoid
 * blocking reads on this one-time task, it is triggered by the first store read.
 */
class LegacyAuthMigrationAgent(
    private val context: Context,
    private val sessionStore: LazyValue<SessionStore>
) {

    private val mutex = Mutex()
    private val migrated = AtomicBoolean(false)

    suspend operator fun invoke() {
        try {
            // After a completed migration, callers return here without suspending on the lock.
            if (migrated.get()) return

            mutex.withLock {
                // This is checked again under the lock because another caller may have finished
                // the migration while this one waited.
                if (migrated.get()) return

                // The parent of filesDir is the app data directory that holds shared_prefs.
                // Checking for the file first skips all preference reads when no legacy store
                // exists.
                val authFile = File("${context.filesDir.parent}/shared_prefs", AUTH_FILE_NAME)

                if (authFile.exists()) {
                    logVerbose { "Migrating auth credentials" }

                    val authPrefs = context.getSharedPreferences(AUTH_PREFS_NAME, Context.MODE_PRIVATE)

                    val accessToken = authPrefs.getString(KEY_ACCESS_TOKEN, null)
                    val refreshToken = authPrefs.getString(KEY_REFRESH_TOKEN, null)
                    val expirationDate = with(KEY_REFRESH_TIME) {
                        val refreshTime = authPrefs.getLong(this, -1)

                        // A value of -1 marks a missing refresh time and yields null. Otherwise
                        // expiry is the refresh time plus the lifetime: 1,000,000 ms with the
                        // default 3600 s gives 4,600,000 ms since the epoch, in the system zone.
                        when (refreshTime) {
                            -1L -> null
                            else -> {
                                val refreshLifeTime =
                                    authPrefs.getLong("${KEY_ACCESS_TOKEN}_life_time", DEFAULT_LIFETIME_SECONDS)
                                java.time.OffsetDateTime.ofInstant(
                                    java.time.Instant.ofEpochMilli(
                                        refreshTime + TimeUnit.SECONDS.toMillis(
                                            refreshLifeTime
                                        )
                                    ), java.time.ZoneId.systemDefault()
                                )
                            }
                        }
                    }
                    val userId = authPrefs.getString(KEY_USER_ID, null)
                    val masterToken = authPrefs.getString(KEY_MASTER_USER_ID, null)

                    // If any of the five values is missing, nothing is written, but the file is
                    // still deleted below.
                    if (accessToken != null && refreshToken != null && expirationDate != null
                        && userId != null && masterToken != null
                    ) {
                        val credential = OAuthCredential(
                            accessToken = accessToken,
                            refreshToken = refreshToken,
                            expirationDate = expirationDate,
                            userId = userId
                        )
                        sessionStore.get().run {
                            authCredential().set(credential)
                            masterUserId().set(masterToken)
                            legacyAuthMigrated().set(true)
                        }
                    }

                    authPrefs.logVerbose { "Auth credentials migrated successfully" }

                    authFile.deleteRecursively()
                }

                migrated.set(true)
            }

        } catch (t: Throwable) {
            // Errors are logged and not rethrown, so invoke returns normally and the caller goes
            // on reading the store.
            logException(throwable = t) { "Unable to migrate auth credentials" }

        }
    }
}
