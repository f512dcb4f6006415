/*
 * Removes leftover keys from the app's default shared preferences and can delete a whole shared
 * preferences XML file. Each path logs its outcome through ReaderUtils. clearLegacyPreferences
 * first checks that the file is on disk, then commits a fixed list of key removals plus one
 * per-user key. The user id for that key comes from the current credential in SessionStore. Both
 * methods wrap their work in runCatching, so any exception is logged rather than thrown to the
 * caller.
 */
package auth.legacy

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import flow.asFlow
import app.auth.OAuthCredential
import app.instance.ReaderUtils
import app.session2.LegacyAuthMigrationAgent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import session.SessionStore

/**
 * Cleans up legacy authentication related data.
 */
class LegacyAuthMigrator(
    internal val legacyAuthMigrationAgent: LegacyAuthMigrationAgent,
    private val sessionStore: SessionStore,
) {

    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun clearLegacyPreferences(application: Application) {
        kotlin.runCatching {
            val prefsFile =
                File(
                    "${application.dataDir}/shared_prefs",
                    "${application.packageName}_preferences.xml"
                )
            // The edit runs only when the XML file already exists, so an install without it skips
            // the edit and still logs success.
            if (prefsFile.exists()) {
                val prefs =
                    application.getSharedPreferences(
                        "${application.packageName}_preferences",
                        Context.MODE_PRIVATE
                    )
                // commit = true writes the removals synchronously, so they are on disk before the
                // success log; edit is inline, which lets the suspending credential lookup below
                // run inside the block.
                prefs.edit(commit = true) {
                    remove("prefKeyStreamOnlyOnWifi")
                    remove("prefKeySyncOnlyOnWifi")
                    remove("prefKeyOfflineMode")
                    remove("prefKeyPrivateProfile")
                    remove("prefKeyRuntimeLogging")
                    remove("prefKeyLanguage")
                    remove("prefKeySDcard")
                    remove("prefKeyQueue")
                    remove("prefKeyQueue1")
                    remove("prefAudioFormat")
                    remove("prefSeekType")
                    remove("prefPlaybackSpeed")
                    remove("prefBeatTheme")
                    remove("prefSelectedIcon")
                    remove("prefDevMenuEnabled")
                    remove("prefPartnerUserHasLogin")
                    remove("prefUserSetCategories")
                    remove("prefQuotaFirstTimeDialogIsShown")
                    remove("subscriptions_update_time")
                    remove("subscriptions_list")
                    remove("product_feature_set")
                    // Takes only the first emission of the credential flow; it is null when that
                    // value is null or the flow completes without emitting.
                    val session: OAuthCredential? =
                        sessionStore
                            .authCredential()
                            .flow
                            .asFlow()
                            .firstOrNull()
                    // The per-user key is removed only when a user id is known, for example userId
                    // 42 removes "prefChangesBaseId42"; other users' keys of this form stay.
                    session?.userId?.let { userId ->
                        remove("prefChangesBaseId$userId")
                    }
                }
            }
        }.onSuccess {
            ReaderUtils.logVerbose(this, LegacyPreferencesCleanedLog)
        }.onFailure {
            ReaderUtils.logError(this, it, logMessage = LegacyPreferencesCleanupFailedLog)
        }
    }

    /**
     * Returns the Result itself: success carries File.delete's Boolean and failure carries
     * whatever was thrown.
     */
    @Suppress("SameParameterValue")
    internal fun deleteSharedPrefsFile(application: Application, sharedPrefsFileName: String) =
        kotlin
            .runCatching {
                // delete returns false without throwing when the file is missing or cannot be
                // removed, and that Boolean goes into the success log.
                File("${application.dataDir}/shared_prefs", "${sharedPrefsFileName}.xml").delete()
            }.onSuccess {
                ReaderUtils.logVerbose(
                    application,
                    LegacyPreferencesDeletionLog(sharedPrefsFileName, it)
                )
            }.onFailure {
                ReaderUtils.logError(
                    application,
                    it,
                    logMessage = LegacyPreferencesDeletionFailedLog(sharedPrefsFileName)
                )
            }


}
