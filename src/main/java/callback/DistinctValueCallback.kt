package callback

import kotlin.jvm.internal.Ref

/**
 * Passes a value on to action only when it differs from the value passed last, which last holds.
 */
class DistinctValueCallback<T>(
    private val last: Ref.ObjectRef<Any?>,
    private val action: (T) -> Unit,
) : (T) -> Unit {
    override fun invoke(value: T) {
        if (last.element == value) return
        last.element = value
        action(value)
    }
}
