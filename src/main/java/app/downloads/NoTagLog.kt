/*
 * Lazily supplies a fixed message saying a peeked queue item had no tag.
 */
package app.downloads

object NoTagLog : () -> Any? {
    override fun invoke(): Any? {
        return "No download tag available (queue item peek)"
    }
}
