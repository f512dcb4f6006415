package com.telnetro.core.io

import app.epub.resource.BaseZipResourceProvider
import app.epub.resource.ResourceException
import app.epub.resource.convertToCallbacks
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.telnetro.core.io.ResourceMetadata
import ziparchive.ZipArchiveInformation
import app.epub.resource.ZipHeaderParser

class ZipResourceProvider(
    dataSource: RandomAccessDataSource,
    val zipArchiveInformation: ZipArchiveInformation,
    val cacheSize: Int = 16384
) : BaseZipResourceProvider(dataSource, zipArchiveInformation, cacheSize) {

    companion object {
        /**
         * Variant of ZipResourceProvider.create(dataSource, serializedZipArchiveInformation) that accepts a success and an
         * error callback.
         *
         * @param dataSource the data source that will be used to access the zip file.
         * @param serializedZipArchiveInformation the serialized zip archive information that will be used to access the zip file.
         * @param onSuccess the success callback that will be called when the zip resource provider is created.
         * @param onError the error callback that will be called if the zip resource provider creation fails.
         */
        fun create(
            dataSource: RandomAccessDataSource,
            serializedZipArchiveInformation: ByteArray,
            onSuccess: (zipResourceProvider: ZipResourceProvider) -> Unit,
            onError: (error: TelnetroException) -> Unit
        ) {
            // The suspending two-argument create runs in a new scope on Dispatchers.Main. Nothing
            // here keeps that scope, so this call cannot cancel the work.
            CoroutineScope(Dispatchers.Main).convertToCallbacks(
                { create(dataSource, serializedZipArchiveInformation) },
                onSuccess,
                onError
            )
        }

        /**
         * Creates a new instance of ZipResourceProvider with given data source and serialized archive information.
         */
        suspend fun create(
            dataSource: RandomAccessDataSource,
            serializedZipArchiveInformation: ByteArray
        ): TelnetroResult<ZipResourceProvider> = ZipHeaderParser(dataSource, serializedZipArchiveInformation).parse()
    }

    /**
     * Read once when the object is built, not on each access. Later changes in the base are not
     * reflected.
     */
    override val resourceManifest = super.resourceManifestInternal

    /**
     * Declares Exception for Java callers, who must catch it.
     */
    @Throws(Exception::class)
    fun getSerializedZipArchiveInformation(): ByteArray = super.getSerializedZipArchiveInformationInternal()

    /**
     * Fetch a resource at path with specified [ResourceRequestOptions]. If the resource is found, it is returned as a [ResourceResponse].
     */
    override fun fetch(path: String, options: ResourceRequestOptions): ResourceResponse = super.fetchInternal(path, options)

    @Throws(
        ResourceException.ResourceNotFoundException::class
    )
    /**
     * No default is written here because Kotlin overrides inherit the interface's default options
     * and cannot redeclare them.
     */
    override fun fetchMetadata(
        path: String,
        options: ResourceRequestOptions
    ): ResourceMetadata = super.fetchMetadataInternal(path, options)
}
