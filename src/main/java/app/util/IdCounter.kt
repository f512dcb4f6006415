package app.util

/**
 * Process-wide counters for ids handed out at run time, and the text of lazily built log
 * messages.
 */
object IdCounter {
    /** The next id of reader layers, timelines and messages. */
    @JvmField
    var nextId: Int = 0

    /** The next serial of search result iterators. */
    @JvmField
    var idCounter: Int = 0

    /**
     * The text of a message supplier: a supplier that returns another supplier (a log message
     * object) is asked in turn; null gives "null".
     */
    @JvmStatic
    fun resolve(callable: () -> Any?): String {
        var value = callable()
        while (value is Function0<*>) {
            value = value()
        }
        return value.toString()
    }
}
