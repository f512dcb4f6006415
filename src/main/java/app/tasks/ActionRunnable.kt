package app.tasks

import app.tasks.k1_2

/**
 * Runs one of several small tasks on [target], picked by [kind].
 */
internal class ActionRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Kind 0 expects a k1_2; every other kind must be a Function0.
        when (kind) {
            0 -> {
                (target as k1_2).c(false)
            }
            else -> (target as Function0<*>).invoke()
        }

    }
}
