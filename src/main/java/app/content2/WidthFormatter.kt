/*
 * Formats a pixel width as a token such as "w480", the key form that WidthFilter parses.
 */
package app.content2

object WidthFormatter: (Int) -> String {
    override fun invoke(p1: Int): String {
        return "w$p1"
    }
}
