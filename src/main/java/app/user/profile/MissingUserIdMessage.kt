/*
 * Supplies a fixed error message as a function that returns a string.
 */
package app.user.profile

internal object MissingUserIdMessage : () -> String {

    override fun invoke() = "Unable save new user profile: no master user id available"
}
