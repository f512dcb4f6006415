/*
 * Lazily builds the log line naming the user logged in to OneSignal.
 */
package app.inject

class LoginMessage(val userId: String) : () -> Any {
    override fun invoke(): Any {
        return "Login user to OneSignal: $userId"
    }
}
