package network

import kotlin.jvm.functions.Function0

/**
 * Logged right before a token refresh through the repository is attempted.
 */
object RefreshSessionLog : Function0<Any> {

    override fun invoke(): Any {
        return "Trying to refresh session credentials"
    }
}
