/*
 * Singleton function object whose invocation returns a fixed error message string.
 */
package app.sharing.release

object StickerLoadErrorMessage : () -> Any {
    override fun invoke(): String = "Unable to load image resource to generate sticker"
}
