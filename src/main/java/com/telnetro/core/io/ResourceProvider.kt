package com.telnetro.core.io

import app.epub.resource.ResourceException
import com.telnetro.core.io.ResourceMetadata

/**
 * Provides resources and their metadata.
 */
interface ResourceProvider {
    /**
     * A list of metadata entries, one for each resource contained in the provider.
     */
    val resourceManifest: List<ResourceMetadata>

    /**
     * Fetch a resource at path with specified [ResourceRequestOptions]. If the resource is found, it is returned as a [ResourceResponse].
     */
    fun fetch(path: String, options: ResourceRequestOptions = ResourceRequestOptions()): ResourceResponse

    /**
     * Fetch information about the resource located at [path]. If no information is found, an exception is thrown. Otherwise, a
     * [ResourceMetadata] object is returned.
     */
    @Throws(
        ResourceException.ResourceNotFoundException::class,
        ResourceException.UnknownEncryptionMethodException::class
    )
    fun fetchMetadata(
        path: String,
        options: ResourceRequestOptions = ResourceRequestOptions()
    ): ResourceMetadata
}
