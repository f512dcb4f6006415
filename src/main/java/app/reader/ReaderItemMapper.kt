package app.reader

import app.model.ReaderItemTag
import app.report2.ReportMetadata
import mappers.Mapper
import reader.ReaderEngineItem

internal class ReaderItemMapper : Mapper<ReaderEngineItem, ReportMetadata?> {

    /**
     * Returns null unless the tag is a ReaderItemTag with a userId. entityType is "release",
     * deviceId always null and preview always false.
     */
    override fun map(item: ReaderEngineItem): ReportMetadata? {
        val tag = item.tag as? ReaderItemTag
        val userId = tag?.userId
        return if (tag == null || userId == null) null else {
            ReportMetadata(
                entityId = tag.releaseId,
                entityType = "release",
                userId = userId,
                context = tag.context,
                deviceId = null,
                preview = false
            )
        }
    }
}
