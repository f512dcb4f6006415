@file:JvmName("ListingRepositoryExt")

package repository

import app.session2.QuerySource

/** When the home layout was last synced in full (epoch millis); null forces the next sync. */
@Suppress("UNCHECKED_CAST")
val ListingRepository.layoutTimestamp: QuerySource<Long?>
    get() = septenaryQuery() as QuerySource<Long?>
