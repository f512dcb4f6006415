package app.util.suppression

import java.lang.reflect.Method

open class ThrowableSuppressor {

    /**
     * Adds [exception] to the suppressed exceptions of [cause] through reflection,
     * if [Throwable] has an addSuppressed(Throwable) method.
     * There is no check whether both are the same objects
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call makes this a no-op.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The lookup runs once, when this object is first accessed, and its result is shared by every
     * instance.
     */
    object AddSuppressedHolder {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" && it.parameterTypes.let { parameterTypes ->
                    parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java
                }
            }
            // getSuppressed is looked up as well, but the result is not kept
            methods.find { it.name == "getSuppressed" }
        }
    }
}
