/*
 * Holds a view annotation that reports each change of its options to a caller-supplied callback,
 * together with its own id, and rejects changes once destroyed is true.
 */
package app.annotation

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationDestroyedException
import app.locator.SimpleLocatorData
import app.util.IdCounter

internal class ReaderViewAnnotationImpl(
    override val locator: SimpleLocatorData,
    internal val documentIndex: Int,
    private val onOptionsSet: (ReaderViewAnnotationOptions?, Int) -> Unit
) : ReaderViewAnnotation {
    override var customData: Any? = null
    override var options: ReaderViewAnnotationOptions? = null
        get() = field
        set(value) {
            // The destroyed check comes before the comparison, so a destroyed annotation throws
            // even when the new value equals the current one.
            if (destroyed) {
                throw ViewAnnotationDestroyedException()
            }
            // Equal values are ignored; setting null on a fresh annotation triggers no callback.
            if (field != value) {
                field = value
                onOptionsSet(value, id)
            }
        }
    override var destroyed: Boolean = false
    override var intersectsVisibleRange: Boolean = false

    internal val id = IdCounter.nextId++
}
