/*
 * Returns the constant message text for a failed automatic token refresh.
 */
package app.data.repository

internal object TokenRefreshFailureMessage :
    () -> String {
    override fun invoke() = "Unable to refresh token automatically"
}
