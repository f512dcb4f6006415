/*
 * Builds log text with a start offset, which it reads from a shared LongRef when the text is
 * built.
 */
package app.download

import kotlin.jvm.internal.Ref

internal class StartRequestMessage(val startOffset: Ref.LongRef) : () -> Any? {
    override fun invoke() = "Download start requested from ${startOffset.element} bytes"
}
