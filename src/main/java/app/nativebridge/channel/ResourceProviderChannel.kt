/*
 * Asks the native side, over the resource-provider channel, for the zip archive information of a
 * data source and returns it; the request carries the data source id, its size and the zip options
 * unchanged.
 */
package app.nativebridge.channel

import app.bridge.NativeBridgeImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderOutgoingRequest
import ziparchive.ZipArchiveInformation
import com.telnetro.core.io.ZipResourceProviderOptions

class ResourceProviderChannel : NativeBridgeChannel() {
    override val channelId = NativeBridgeChannelId.RESOURCE_PROVIDER

    /**
     * Suspends until the bridge replies. A reply that is not FetchZipArchiveInformation, or a
     * bridge input that is not a NativeBridgeImpl, makes the as cast throw ClassCastException.
     */
    suspend fun getZipInfo(
        dataSourceId: Int,
        size: Long,
        zipResourceProviderOptions: ZipResourceProviderOptions
    ): ZipArchiveInformation {
        // Ask the native side for the zip archive information of the data source
        return (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ResourceProviderOutgoingRequest.FetchZipArchiveInformation(dataSourceId, size, zipResourceProviderOptions),
            channelId = channelId
        ).await().let { response ->
            (response as ResourceProviderIncomingResponse.FetchZipArchiveInformation).zipArchiveInformation
        }

    }
}
