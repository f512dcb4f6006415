package broker

/**
 * Runs its emitter once per call.
 */
interface Emitter {
    fun emit()
}
