/*
 * Adapts a downstream collector of protection models: each incoming list drops nulls and
 * non-entity items, maps the remaining protection entities through ListMapper, and forwards the
 * result.
 */
package app.release2

import app.mapping.ListMapper
import app.mapping.ContentMappers
import app.data.ReleaseTechnicalProtectionEntity
import app.model.ReleaseTechnicalProtection
import kotlinx.coroutines.flow.FlowCollector

class TechnicalProtectionsCollector(
    private val collector: FlowCollector<List<ReleaseTechnicalProtection>>,
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        collector.emit(ListMapper(ContentMappers.technicalProtectionMapper)(value.filterIsInstance<ReleaseTechnicalProtectionEntity>()))
    }
}
