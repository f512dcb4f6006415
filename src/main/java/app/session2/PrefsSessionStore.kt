/*
 * Persists session credentials and app settings in a Preferences DataStore file and exposes each
 * setting as a PreferenceFlow that pairs a read flow with a suspending setter. Reads go through
 * createDataFlow, which hands the DataStore's data flow and a PrefsAccessor lambda to
 * PrefsSessionStore2; createStateFlow adds a filterNotNull step on top. Writes go through
 * editPreferences, where writePreference stores a value or removes the key when it is null. The
 * interface overrides at the bottom only return these flow instances, and some instances are
 * returned under two different method names.
 */
package app.session2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.auth.OAuthCredential
import app.model.AppTheme
import kotlinx.coroutines.flow.map
import repository.ListingRepository
import session.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

class PrefsSessionStore(
        context: Context,
        internal val legacyAuthMigrationAgent: LegacyAuthMigrationAgent,
) : ListingRepository, SessionStore {

    /**
     * Wraps one Preferences snapshot so that read lambdas can pick how a missing key is handled:
     * return null, return a caller-supplied default, or throw.
     */
    class PrefsAccessor(private val prefs: Preferences) {
        fun <T> readPreference(key: Preferences.Key<T>): T? = prefs[key]

        fun <T> getOrDefault(key: Preferences.Key<T>, default: T): T = prefs[key] ?: default

        fun <T> getOrThrow(key: Preferences.Key<T>): T {
            // The message carries the key name, so a missing offline flag reports "offlineMode is
            // not initialized".
            return prefs[key] ?: throw PrefNotInitializedException("${key.name} is not initialized")
        }
    }

    /**
     * Declared as an extension on Context so the preferencesDataStore delegate can back a
     * DataStore with the file named session_store.
     */
    private val Context.dataStoreDelegate: DataStore<Preferences> by preferencesDataStore(
            name = "session_store"
    )

    /**
     * The flow properties below call dataStoreLazy.value in their initializers, so the DataStore
     * is resolved while this object is being constructed, not on first read.
     */
    private val dataStoreLazy = lazy { context.dataStoreDelegate }

    class PrefNotInitializedException(message: String) : Exception(message)

    companion object {
        val accessTokenKey = stringPreferencesKey(name = "accessToken")
        val refreshTokenKey = stringPreferencesKey(name = "refreshToken")
        val userIdKey = stringPreferencesKey(name = "userId")
        val expirationDateKey = longPreferencesKey(name = "expirationDate")

        val accessTokenPendingKey = stringPreferencesKey(name = "accessTokenPending")
        val refreshTokenPendingKey = stringPreferencesKey(name = "refreshTokenPending")
        val userIdPendingKey = stringPreferencesKey(name = "userIdPending")
        val expirationDatePendingKey = longPreferencesKey(name = "expirationDatePending")

        val seekIncrementSecondsKey = intPreferencesKey(name = "seekIncrementSeconds")
        val offlineModeKey = booleanPreferencesKey(name = "offlineMode")
        val streamOnlyOnWifiKey = booleanPreferencesKey(name = "streamOnlyOnWifi")
        val downloadOnlyOnWifiKey = booleanPreferencesKey(name = "downloadOnlyOnWifi")
        val appThemeKey = stringPreferencesKey(name = "appTheme")
        val lastLoggedInUserIdKey = stringPreferencesKey(name = "lastLoggedInUserId")
        val migrationWarningKey = booleanPreferencesKey(name = "migrationWarning")
        val profileSelectorDismissalKey = booleanPreferencesKey(name = "profileSelectorDismissal")

        val lastLayoutsUpdateKey = longPreferencesKey(name = "lastLayoutsUpdate")

        // A null value removes the key instead of storing it
        fun <T> MutablePreferences.writePreference(key: Preferences.Key<T>, value: T?) {
            // let returns Unit, which is non-null, after storing, so run executes only when value
            // is null. For example, a credential setter called with null removes all four of its
            // keys instead of writing anything.
            value?.let { this[key] = value } ?: run { remove(key) }
        }
    }


    private suspend fun editPreferences(transform: suspend (MutablePreferences) -> Unit) {
        // DataStore's edit applies the transform as one atomic read-modify-write, so the four keys
        // written by each credential setter are committed together.
        dataStoreLazy.value.edit(transform)
    }

    /**
     * Each read lambda runs with a PrefsAccessor as its receiver, and the flow's element type is
     * whatever the lambda returns, including null.
     */
    private fun <T> createDataFlow(
            transform: suspend PrefsAccessor.() -> T
    ): PrefsSessionStore2<T> {
        return PrefsSessionStore2(dataStoreLazy.value.data, this, transform)
    }

    private fun <T> createStateFlow(
            transform: suspend PrefsAccessor.() -> T
    ): Flow<T> {
        val flow = createDataFlow(transform)

        // Nulls are dropped here, so consumers of the returned Flow<T> never receive null. In the
        // transforms passed here, a missing key becomes a default or an exception rather than
        // null.
        return flow.filterNotNull()
    }

    private val oAuthCredentialFlow: PreferenceFlow<OAuthCredential?> = PreferenceFlow(
            flow = createDataFlow {
                // accessToken and expirationDate use getOrThrow, so building the credential raises
                // PrefNotInitializedException until both keys exist. refreshToken and userId may
                // be null.
                OAuthCredential(
                        accessToken = getOrThrow(accessTokenKey),
                        refreshToken = readPreference(refreshTokenKey),
                        expirationDate = OffsetDateTime.ofInstant(
                                Instant.ofEpochMilli(getOrThrow(expirationDateKey)),
                                ZoneId.systemDefault()
                        ),
                        userId = readPreference(userIdKey)
                )
            },
            setter = { oAuthCredential ->
                editPreferences {
                    // A null credential clears every credential key, because each null component
                    // removes its key.
                    it.writePreference(accessTokenKey, oAuthCredential?.accessToken)
                    it.writePreference(refreshTokenKey, oAuthCredential?.refreshToken)
                    it.writePreference(userIdKey, oAuthCredential?.userId)
                    it.writePreference(
                            expirationDateKey,
                            oAuthCredential?.expirationDate?.toInstant()?.toEpochMilli()
                    )
                }
            }
    )

    /**
     * Uses the same mapping as oAuthCredentialFlow but over the keys ending in Pending, so the two
     * credentials are stored and cleared independently.
     */
    private val pendingOAuthCredentialFlow: PreferenceFlow<OAuthCredential?> = PreferenceFlow(
            flow = createDataFlow {
                OAuthCredential(
                        accessToken = getOrThrow(accessTokenPendingKey),
                        refreshToken = readPreference(refreshTokenPendingKey),
                        expirationDate = OffsetDateTime.ofInstant(
                                Instant.ofEpochMilli(getOrThrow(expirationDatePendingKey)),
                                ZoneId.systemDefault()
                        ),
                        userId = readPreference(userIdPendingKey)
                )
            },
            setter = { oAuthCredential ->
                editPreferences {
                    it.writePreference(accessTokenPendingKey, oAuthCredential?.accessToken)
                    it.writePreference(refreshTokenPendingKey, oAuthCredential?.refreshToken)
                    it.writePreference(userIdPendingKey, oAuthCredential?.userId)
                    it.writePreference(
                            expirationDatePendingKey,
                            oAuthCredential?.expirationDate?.toInstant()?.toEpochMilli()
                    )
                }
            }
    )

    private val lastLoggedInMasterUserIdFlow: PreferenceFlow<String?> = PreferenceFlow(
            flow = createDataFlow {
                // Absent key yields null, and createDataFlow passes it on without the
                // filterNotNull step.
                readPreference(lastLoggedInUserIdKey)
            },
            setter = { userId ->
                editPreferences {
                    it.writePreference(lastLoggedInUserIdKey, userId)
                }
            }
    )

    private val offlineModeFlow: PreferenceFlow<Boolean> = PreferenceFlow(
            flow = createStateFlow {
                // There is no default here, so reading before the first write throws
                // PrefNotInitializedException.
                getOrThrow(offlineModeKey)
            },
            setter = { offlineMode ->
                editPreferences {
                    it.writePreference(offlineModeKey, offlineMode)
                }
            }
    )

    private val streamOnlyOnWifiFlow: PreferenceFlow<Boolean> = PreferenceFlow(
            flow = createStateFlow {
                // Defaults to false when unset, unlike the download setting below, which defaults
                // to true.
                getOrDefault(streamOnlyOnWifiKey, default = false)
            },
            setter = { streamOnlyOnWifiStatus ->
                editPreferences {
                    it.writePreference(streamOnlyOnWifiKey, streamOnlyOnWifiStatus)
                }
            }
    )

    private val downloadOnlyOnWifiFlow: PreferenceFlow<Boolean> = PreferenceFlow(
            flow = createStateFlow {
                // Defaults to true when unset.
                getOrDefault(downloadOnlyOnWifiKey, default = true)
            },
            setter = { downloadOnlyOnWifiSettings ->
                editPreferences {
                    it.writePreference(downloadOnlyOnWifiKey, downloadOnlyOnWifiSettings)
                }
            }
    )

    private val appThemeFlow: PreferenceFlow<AppTheme> = PreferenceFlow(
            flow = createStateFlow {
                // The theme is stored as its enum name. An absent key, or any stored string that
                // matches no AppTheme constant, maps to AUTO.
                getOrDefault(appThemeKey, default = AppTheme.AUTO.name)
            }.map { AppTheme.values().firstOrNull { theme -> theme.name == it } ?: AppTheme.AUTO },
            setter = { appTheme ->
                editPreferences {
                    it.writePreference(appThemeKey, appTheme.name)
                }
            }
    )

    private val seekIncrementSecondsFlow = PreferenceFlow(
            flow = createStateFlow {
                // Defaults to 30 when unset. The setter stores any Int without a range check.
                getOrDefault(seekIncrementSecondsKey, 30)
            },
            setter = { seekIncrementSeconds: Int ->
                editPreferences {
                    it.writePreference(seekIncrementSecondsKey, seekIncrementSeconds)
                }
            }
    )


    private val migrationWarningStatusFlow = PreferenceFlow(
            flow = createStateFlow {
                getOrDefault(migrationWarningKey, default = false)
            },
            setter = { status ->
                editPreferences {
                    it.writePreference(migrationWarningKey, status)
                }
            }
    )


    private val profileSelectorDismissalStatusFlow = PreferenceFlow(
            flow = createStateFlow {
                getOrDefault(profileSelectorDismissalKey, default = false)
            },
            setter = { status ->
                editPreferences {
                    it.writePreference(profileSelectorDismissalKey, status)
                }
            }
    )

    private val lastLayoutUpdateFlow = PreferenceFlow(
            flow = createDataFlow {
                // Absent key yields a null timestamp, and setting null removes the key.
                readPreference(lastLayoutsUpdateKey)
            },
            setter = { timestamp ->
                editPreferences {
                    it.writePreference(lastLayoutsUpdateKey, timestamp)
                }
            }
    )


    /**
     * Returns the pending credential flow, not the active one returned by nonaryQuery and
     * authCredential.
     */
    override fun primaryQuery(): PreferenceFlow<OAuthCredential?> {
        return pendingOAuthCredentialFlow
    }

    override fun secondaryQuery(): PreferenceFlow<Boolean> {
        return offlineModeFlow
    }

    override fun tertiaryQuery(): PreferenceFlow<Boolean> {
        return downloadOnlyOnWifiFlow
    }

    override fun quaternaryQuery(): PreferenceFlow<Boolean> {
        return streamOnlyOnWifiFlow
    }

    override fun quinaryQuery(): PreferenceFlow<Int> {
        return seekIncrementSecondsFlow
    }

    override fun senaryQuery(): PreferenceFlow<Boolean> {
        return profileSelectorDismissalStatusFlow
    }

    override fun septenaryQuery(): PreferenceFlow<Long?> {
        return lastLayoutUpdateFlow
    }

    /**
     * Same instance as legacyAuthMigrated, so both read and write the migrationWarning key.
     */
    override fun octonaryQuery(): PreferenceFlow<Boolean> {
        return migrationWarningStatusFlow
    }

    /**
     * Same instance as authCredential, so reads and writes through either name affect the same
     * keys.
     */
    override fun nonaryQuery(): PreferenceFlow<OAuthCredential?> {
        return oAuthCredentialFlow
    }

    override fun denaryQuery(): PreferenceFlow<AppTheme> {
        return appThemeFlow
    }

    /**
     * Same instance as masterUserId, backed by the lastLoggedInUserId key.
     */
    override fun undenaryQuery(): PreferenceFlow<String?> {
        return lastLoggedInMasterUserIdFlow
    }

    override fun authCredential(): PreferenceFlow<OAuthCredential?> = oAuthCredentialFlow

    override fun masterUserId(): PreferenceFlow<String?> = lastLoggedInMasterUserIdFlow

    override fun legacyAuthMigrated(): PreferenceFlow<Boolean> = migrationWarningStatusFlow

}
