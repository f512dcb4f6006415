package app.preferences

import kotlinx.coroutines.flow.first
import listing.ListingInteractor

/**
 * A screen's preferences. The view model registry sets [delegate] when it builds the view model:
 * the listing flags for the browse screen, the feature flags for My Books.
 */
class PreferenceStore<T : Any> {

    lateinit var delegate: T

    /**
     * The stored migration warning: true while it is still to be shown, null once it was seen.
     */
    suspend fun migrationWarning(): Boolean? =
        (delegate as ListingInteractor).migrationWarningFlag().flow.first().takeIf { it }

    /**
     * A null or false value marks the warning as seen.
     */
    suspend fun saveMigrationWarning(value: Boolean?) {
        (delegate as ListingInteractor).migrationWarningFlag().set(value == true)
    }
}
