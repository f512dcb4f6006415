/*
 * Builds the log text about the seek result and speed only when invoked.
 */
package app.playback

class SeekSpeedLogMessage(
    private val seekResult: Int,
    private val speed: Float
) : () -> Any {
    override fun invoke(): Any = "Applying speed modifier on seek action: $speed, seekBy result: $seekResult"
}
