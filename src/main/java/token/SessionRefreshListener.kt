package token

/** Told when the session's access token was refreshed. */
fun interface SessionRefreshListener {
    fun onSessionRefreshed()
}
