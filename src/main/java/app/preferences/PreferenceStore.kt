package app.preferences

import kotlinx.coroutines.flow.first
import listing.ListingInteractor

/**
 * The browse screen's preferences. The view model registry sets [delegate] when it builds the
 * browse view model.
 */
class PreferenceStore {

    lateinit var delegate: ListingInteractor

    /**
     * The stored migration warning: true while it is still to be shown, null once it was seen.
     */
    suspend fun migrationWarning(): Boolean? =
        delegate.migrationWarningFlag().flow.first().takeIf { it }

    /**
     * A null or false value marks the warning as seen.
     */
    suspend fun saveMigrationWarning(value: Boolean?) {
        delegate.migrationWarningFlag().set(value == true)
    }
}
