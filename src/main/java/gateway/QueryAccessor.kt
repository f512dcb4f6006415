package gateway

import app.auth.OAuthCredential

/**
 * Holds the credential currently in use; null until one is stored.
 */
interface QueryAccessor {
    fun getQuery(): OAuthCredential?
    fun setQuery(query: OAuthCredential?)
}
