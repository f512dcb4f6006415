package store

/**
 * Holds the OAuth client that app.auth5.AuthClient runs the sign-in grants through: an
 * app.auth.AuthApiClient (app.data.repository.BeatAuthRepository in the app).
 */
class PreferenceStore(val client: Any)
