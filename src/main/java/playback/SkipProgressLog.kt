/*
 * Returns a fixed message saying progress dispatch is skipped on a discontinuity.
 */
package playback

object SkipProgressLog : () -> Any {
    override fun invoke(): Any = "Skipping progress dispatch on discontinuity"
}
