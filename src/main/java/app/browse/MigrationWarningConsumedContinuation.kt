package app.browse

import auth.legacy.MigrationDependency
import no.rensavo.presentation.browse.BrowseViewModel
import repository.ListingRepository

/**
 * Writing false sets the flag to the value that observeMigrationWarningStatus filters out.
 */
@Suppress("UNCHECKED_CAST")
suspend fun BrowseViewModel.markMigrationWarningConsumed() {
    (settings.migrationDependency as MigrationDependency<ListingRepository>).target
        .migrationWarningFlag().execute(false)
}
