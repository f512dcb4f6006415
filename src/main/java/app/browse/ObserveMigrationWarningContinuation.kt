/*
 * Collects the migration-warning flag's flow and posts a unit event each time it emits true. False
 * values are dropped.
 */
package app.browse

import flow.FlowUtils
import kotlinx.coroutines.flow.filter
import app.livedata.postUnit
import no.rensavo.presentation.browse.BrowseViewModel

suspend fun BrowseViewModel.observeMigrationWarningStatus() {
    val status = FlowUtils.wrap(
        settings.delegate.migrationWarningFlag().flow
    )
    FlowUtils.wrap(status.filter { it })
        .collect {
            events.postUnit()
        }
}
