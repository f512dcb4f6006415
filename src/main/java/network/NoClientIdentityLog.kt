/*
 * Lazily builds the warning logged when no access token is available to sign a request.
 */
package network


object NoClientIdentityLog : Function0<Any> {

    override fun invoke(): Any {
        return "No client identity available, skipping request signing"
    }
}
