/*
 * Log supplier: calling it returns a fixed text for a failed local progress save.
 */
package logs

object ProgressSelectorNullLog : () -> Any {
    override fun invoke(): Any {
        return "Local progress save/update failed: either positionSelector or positionRatio is null"
    }
}
