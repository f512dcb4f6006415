/*
 * Declares a suspend push registration returning an optional id with a status.
 */
package app.push

interface PushRegistry {
    suspend fun registerForPush(): Registration
    class Registration(val id: String?, val status: RegistrationStatus)
}
