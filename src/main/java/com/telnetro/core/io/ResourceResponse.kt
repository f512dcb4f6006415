package com.telnetro.core.io

import com.telnetro.core.io.ResourceMetadata
import java.io.IOException
import java.io.InputStream

/**
 * Provides response of fetching a resource from a [ResourceProvider].
 */
interface ResourceResponse {
    /**
     * Response metadata.
     */
    val metadata: ResourceMetadata

    /**
     * Get response as InputStream.
     */
    fun asInputStream(): InputStream

    /**
     * Get response as ByteArray.
     */
    fun asBytes(): ByteArray

    /**
     * Abort an ongoing request execution.
     */
    @Throws(IOException::class)
    fun abort()
}
