/*
 * Turns a reader engine item into a ReaderEngineItemIdentity read from its tag, and yields null
 * when the tag is not a ReaderItemTag or has no release id.
 */
package app.reader.mapping

import app.identity.Identity
import app.model.ReaderItemTag
import app.reader.ReaderEngineItemIdentity
import app.reader.telnetro.ReaderItemConverter
import reader.ReaderEngineItem
import app.reader.source.ReaderEngineSource

internal class ReaderEngineItemMapper(
    private val engineSource: ReaderEngineSource,
) : ReaderItemConverter<ReaderEngineItemIdentity> {

    override fun map(readerEngineItem: ReaderEngineItem): ReaderEngineItemIdentity? {
        val tag = readerEngineItem.tag as? ReaderItemTag
        val identity = tag?.let {
            Identity(
                userId = it.userId ?: "guest",
                publicationId = it.releaseId
            )
        }
        return identity?.let {
            ReaderEngineItemIdentity(
                userId = it.userId,
                releaseId = it.publicationId ?: return null
            )
        }
    }

}
