/*
 * Returns the fixed log text for a requested offset beyond the end of the content.
 */
package app.download

internal object OffsetOutOfRangeMessage : () -> Any? {
    override fun invoke() = "Requested payload offset is out of range. File is probably loaded."
}
