package app.playback

import app.bridge.ResourceProviderWebHandler
import app.session2.QuerySource
import repository.ListingRepository

/**
 * The stored settings that playback reads through the settings store it is given (a
 * ResourceProviderWebHandler built with the session store, as SettingsInteractor reads it).
 */
class PlaybackPreferences(private val store: ListingRepository) {
    /** Stream only on Wi-Fi. */
    @Suppress("UNCHECKED_CAST")
    fun quaternaryQuery(): QuerySource<Boolean> = store.quaternaryQuery() as QuerySource<Boolean>
}

/** The settings store's preferences: the session store it was built with. */
val ResourceProviderWebHandler.delegate: PlaybackPreferences
    get() = PlaybackPreferences(sessionStore as ListingRepository)

val ResourceProviderWebHandler.preferences: PlaybackPreferences
    get() = delegate
