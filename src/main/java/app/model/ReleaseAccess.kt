/*
 * Models a release's features as a sealed set of kinds, each holding its own enabled flag. The
 * ReleaseBundle extension functions find the first feature of one kind in a bundle's features and
 * read its flag. The collection kinds also carry an optional UserState entry.
 */
package app.model

sealed interface ReleaseAccess {

    /**
     * Every variant keeps its flag private, so callers read it only through this method.
     */
    fun isEnabled(): Boolean

    data class Preview(
        private val enabled: Boolean,
    ) : ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class OfflineAccess(
        private val enabled: Boolean,
        val properties: UserState.OfflineAccess?,
    ) : ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class OnlineAccess(
        private val enabled: Boolean,
    ) : ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class Borrowing(
        private val enabled: Boolean,
        val properties: UserState.CollectionEntry?,
    ) : ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class Favoriting(private val enabled: Boolean, val properties: UserState.CollectionEntry?) :
        ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class Wishlisting(private val enabled: Boolean, val properties: UserState.CollectionEntry?) :
        ReleaseAccess {
        override fun isEnabled() = enabled
    }

    data class Finishing(private val enabled: Boolean, val properties: UserState.CollectionEntry?) :
        ReleaseAccess {
        override fun isEnabled() = enabled
    }

}
