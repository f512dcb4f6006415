/*
 * Stores each nullable value in the shared reference, then runs the change callback.
 */
package app.livedata

import kotlin.jvm.internal.Ref

class ReplaceValueSetter<T>(
    private val value: Ref.ObjectRef<T?>,
    private val onChange: () -> Unit,
) : (T?) -> Unit {
    override fun invoke(p1: T?) {
        value.element = p1
        onChange()
    }
}
