/*
 * Returns a fixed message announcing that release is being dispatched.
 */
package playback

object ReleaseDispatchLog : () -> Any {
    override fun invoke(): Any = "Dispatching release"
}
