/*
 * Supplies, when invoked, the fixed log text for a OneSignal logout.
 */
package app.inject

object LogoutMessage : () -> Any {
    override fun invoke(): Any {
        return "Logout user from OneSignal"
    }
}
