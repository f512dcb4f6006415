package events

/**
 * A reading engine as the reader views use it: it hands out the factory of their controllers.
 */
interface ReaderSystem {
    fun getControllerFactory(): ReaderControllerFactory
}
