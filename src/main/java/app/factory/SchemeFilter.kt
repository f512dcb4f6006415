/*
 * Classifies player items by URI scheme, using an exact, case-sensitive match against two fixed
 * lists. prepare and release do nothing.
 */
package app.factory

import app.player2.PlayerEngineItem
import engine.ItemValidator

class SchemeFilter : ItemValidator {
    private companion object {
        private val fileSchemes = arrayOf("file", "asset", "content", "rawresource")
        private val httpSchemes = arrayOf("http", "https")
    }

    /**
     * A URI with no scheme matches neither list, so such an item is neither a file nor HTTP.
     */
    override fun isFile(item: PlayerEngineItem) = fileSchemes.contains(item.uri.scheme)

    override fun prepare() {

    }

    override fun release() {

    }

    override fun isHttp(item: PlayerEngineItem): Boolean {
        return httpSchemes.contains(item.uri.scheme)
    }

    /**
     * Each access returns a new list copy, so callers cannot change the arrays.
     */
    override val onlineSchemes: List<String> get() = httpSchemes.toList()

    override val localSchemes: List<String> get() = fileSchemes.toList()
}
