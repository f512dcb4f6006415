package app.useractions

/**
 * Each invoke builds a new RetryTimer; this factory caches nothing.
 */
class SynchronizerLazyFactory(private val synchronizer: LibrarySync) : Function0<Any> {
    override fun invoke(): Any {
        return synchronizer.RetryTimer()
    }
}
