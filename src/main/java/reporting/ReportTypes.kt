package reporting

/**
 * The reader report types the report controller sends, by value.
 */
object ReportTypes {
    /** The reading position changed. */
    const val PROGRESS = 1

    /** Reading of an item started. */
    const val STARTED = 2

    /** Reading of an item stopped. */
    const val STOPPED = 3

    /** Sent at intervals while an item is read. */
    const val READING = 4

    /** The type's name for logs; a value not listed above is named by its number. */
    fun nameOf(type: Int): String = when (type) {
        PROGRESS -> "PROGRESS"
        STARTED -> "STARTED"
        STOPPED -> "STOPPED"
        READING -> "READING"
        else -> "UNKNOWN($type)"
    }
}
