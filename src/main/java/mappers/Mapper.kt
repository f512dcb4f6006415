package mappers

/**
 * Turns one value into another; where O is nullable, null means the input has no counterpart.
 */
interface Mapper<I, O> {
    fun map(item: I): O
}
