/*
 * Exposes an untyped list flow as protection models: each collect wraps the downstream collector
 * in TechnicalProtectionsCollector and collects the source through it.
 */
package app.release2

import app.model.ReleaseTechnicalProtection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TechnicalProtectionsFlow(
    private val source: Flow<List<Any?>>,
) : Flow<List<ReleaseTechnicalProtection>> {
    override suspend fun collect(collector: FlowCollector<List<ReleaseTechnicalProtection>>) {
        source.collect(TechnicalProtectionsCollector(collector))
    }
}
