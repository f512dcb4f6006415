package app.browse

import flow.FlowUtils
import kotlinx.coroutines.flow.filter
import auth.legacy.MigrationDependency
import app.livedata.postUnit
import no.rensavo.presentation.browse.BrowseViewModel
import repository.ListingRepository

@Suppress("UNCHECKED_CAST")
suspend fun BrowseViewModel.observeMigrationWarningStatus() {
    val status = FlowUtils.wrap(
        (settings.migrationDependency as MigrationDependency<ListingRepository>).target
            .migrationWarningFlag().flow
    )
    // Only true passes, so each true value posts one event. False, written once the warning is
    // consumed, posts nothing.
    FlowUtils.wrap(status.filter { it })
        .collect {
            events.postUnit()
        }
}
