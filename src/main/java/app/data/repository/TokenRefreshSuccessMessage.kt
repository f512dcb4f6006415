/*
 * Returns the constant message text for a successful automatic token refresh.
 */
package app.data.repository

internal object TokenRefreshSuccessMessage :
    () -> String {
    override fun invoke() = "Automatic token refresh successful"
}
