/*
 * Sets the migration-warning flag to false through the settings delegate.
 */
package app.browse

import no.rensavo.presentation.browse.BrowseViewModel

suspend fun BrowseViewModel.markMigrationWarningConsumed() {
    settings.delegate.migrationWarningFlag().set(false)
}
