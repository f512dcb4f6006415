/*
 * Log supplier: calling it returns a fixed text for a missing stop position.
 */
package logs

object StopPositionNullLog : () -> Any {
    override fun invoke(): Any {
        return "Local progress save/update failed: stopPosition is null"
    }
}
