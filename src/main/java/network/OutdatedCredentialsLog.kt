/*
 * Lazily builds the message logged when a challenged request carries a stale token.
 */
package network


object OutdatedCredentialsLog : Function0<Any> {

    override fun invoke(): Any {
        return "Request is signed with outdated credentials, re-signing"
    }
}
