package tracking

/**
 * Message supplier logged when a saved progress is handed on for upload.
 */
class SyncMediaTimelineImpl : () -> String {
    override fun invoke(): String = "Progress saved, scheduling dispatch"

    companion object {
        @JvmField
        val instance = SyncMediaTimelineImpl()
    }
}
