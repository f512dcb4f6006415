/*
 * Models user state as three variants, collection membership, offline access expiry and account
 * user counts, each holding only nullable values.
 */
package app.model

import java.time.OffsetDateTime

sealed interface UserState {
    data class CollectionEntry(
        val inCollection: Boolean?
    ) : UserState

    data class OfflineAccess(
        val expiryDate: OffsetDateTime?
    ) : UserState

    data class UserProfiles(
        val accountUsers: Int?,
        val maxAccountUsers: Int?
    ) : UserState
}
