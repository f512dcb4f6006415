package network

import kotlin.jvm.functions.Function0

object NoClientIdentityLog : Function0<Any> {

    override fun invoke(): Any {
        return "No client identity available, skipping request signing"
    }
}
