/*
 * Adapts a publication channel to the content resolver interface by forwarding the stored index
 * and locator with each text request.
 */
package app.annotation

import com.telnetro.readingsystem.base.ContentLocationContentResolver
import app.nativebridge.channel.ReaderPublicationChannel
import app.locator.SimpleLocatorData

class LocatorContentResolver(
    val index: Int,
    val locator: SimpleLocatorData,
    val channel: ReaderPublicationChannel,
) : ContentLocationContentResolver {
    override suspend fun fetchTextContent(): String = channel.locationTextContent(index, locator)
    /**
     * The position is passed through unchanged, so its unit and bounds are set by the channel.
     */
    override suspend fun fetchTextContentAfter(position: Int): String = channel.locationTextContentAfter(index, locator, position)
    override suspend fun fetchTextContentBefore(position: Int): String = channel.locationTextContentBefore(index, locator, position)
}
