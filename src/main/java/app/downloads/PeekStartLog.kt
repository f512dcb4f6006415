/*
 * Lazily supplies a fixed message logged as the next queue item is peeked.
 */
package app.downloads

object PeekStartLog : () -> Any? {
    override fun invoke(): Any? {
        return "Peeking next download item in queue"
    }
}
