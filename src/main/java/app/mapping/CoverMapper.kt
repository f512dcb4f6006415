/*
 * Returns the stream context's context string as is, ignoring other fields.
 */
package app.mapping

import app.data.StreamContextEntity

object CoverMapper : (StreamContextEntity)->String {
    override fun invoke(
        streamContext: StreamContextEntity
    ): String {
        return streamContext.context
    }
}
