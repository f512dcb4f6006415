package network


/**
 * Lazily builds the message logged before a session refresh is attempted.
 */
object RefreshSessionLog : Function0<Any> {

    override fun invoke(): Any {
        return "Trying to refresh session credentials"
    }
}
