package reader

/**
 * A part of the reading system that may or may not be usable yet.
 */
interface ReadingSystem {
    fun isAvailable(): Boolean
}
