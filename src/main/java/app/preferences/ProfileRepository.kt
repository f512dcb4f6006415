package app.preferences

import app.store.ReleaseLocalStore

/**
 * The pending deep link action: RootViewModel sets it and reopens the root screen; the home screen
 * opens it and clears it.
 */
class ProfileRepository(val store: ReleaseLocalStore)
