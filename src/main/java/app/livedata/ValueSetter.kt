/*
 * Writes each value into the shared reference first, so the callback that follows reads the new
 * value.
 */
package app.livedata

import kotlin.jvm.internal.Ref

internal class ValueSetter<T>(
    private val value: Ref.ObjectRef<T>,
    private val onChange: () -> Unit,
) : (T) -> Unit {
    override fun invoke(newValue: T) {
        value.element = newValue
        onChange()
    }
}
