package syncservice

/**
 * The progress sync's side of its remote client: it is told through [AccessListener] when the
 * client's access changes (the user signed out), so pending progress is looked at again.
 */
interface ProgressSyncService {

    fun interface AccessListener {
        fun onAccessChanged()
    }
}
