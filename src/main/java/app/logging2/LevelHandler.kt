package app.logging2

/**
 * The two writers of one log level: without and with a throwable.
 */
internal class LevelHandler(
    val plain: (tag: String, text: String, key: Long?) -> Unit,
    val withThrowable: (cause: Throwable, tag: String, text: String, key: Long?) -> Unit
)
