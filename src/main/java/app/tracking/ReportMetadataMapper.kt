package app.tracking

import app.report2.ReportMetadata

/**
 * Gives the report metadata (entity, offset, user, ...) of a played item; null when the item has
 * none, so no report is sent for it.
 */
interface ReportMetadataMapper<T> {
    fun map(item: T): ReportMetadata?
}
