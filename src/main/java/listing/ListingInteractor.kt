package listing

import app.session2.QuerySource
import repository.ListingRepository

/**
 * Gives named access to the stored flags of the listing repository (the session store's
 * preferences) that the browse screen reads and writes.
 */
class ListingInteractor(val repository: ListingRepository) {

    /**
     * The one-time migration warning flag: true while the warning is still to be shown.
     */
    @Suppress("UNCHECKED_CAST")
    fun migrationWarningFlag(): QuerySource<Boolean> = repository.octonaryQuery() as QuerySource<Boolean>
}
