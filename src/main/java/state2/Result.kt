package state2

/**
 * The outcome of checking what the user entered: success, or a failure that names what is wrong.
 */
sealed class Result<out T> {

    object Success : Result<Nothing>() {
        @JvmField
        val instance = this
    }

    class Failure<out T>(@JvmField val error: T) : Result<T>()
}
