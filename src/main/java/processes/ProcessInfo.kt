package processes

/** One running process of the app's user id; isMain marks the app's main process. */
data class ProcessInfo(
    val name: String,
    val pid: Int,
    val importance: Int,
    val isMain: Boolean,
)
