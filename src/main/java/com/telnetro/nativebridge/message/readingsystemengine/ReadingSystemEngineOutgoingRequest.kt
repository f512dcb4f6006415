package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.telnetro.core.io.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import java.io.IOException
import pdf.PdfPublicationOptions

/**
 * Requests that ask the reading system engine to open a publication. Each one names the data
 * source the engine reads the file from (or the resource provider it asks for the files) and the
 * options of the reading session; the engine answers with the matching
 * [ReadingSystemEngineIncomingResponse]. serialize writes the members into an object the caller
 * has opened.
 */
sealed class ReadingSystemEngineOutgoingRequest(type: String) : NativeBridgeMessage(type) {

    /** Writes a nested object under [name]; [body] writes only its fields. */
    protected fun JsonGenerator.writeObject(name: String, body: JsonGenerator.() -> Unit) {
        writeFieldName(name)
        writeStartObject()
        body()
        writeEndObject()
    }

    /** An EPUB read from a random-access data source; encryptionMethods are the methods' names. */
    class LoadEpub(
        val dataSourceId: Int,
        val size: Long,
        val encryptionMethods: List<String>,
        val readerPublicationOptions: EpubReaderPublicationOptions,
        val readingSessionOptions: ReadingSessionOptions,
        val zipResourceProviderOptions: ZipResourceProviderOptions,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNumberField("dataSourceId", dataSourceId)
            generator.writeNumberField("size", size)
            generator.writeArrayFieldStart("encryptionMethods")
            encryptionMethods.forEach { generator.writeString(it) }
            generator.writeEndArray()
            generator.writeObject("readerPublicationOptions") { readerPublicationOptions.serialize(this) }
            generator.writeObject("readingSessionOptions") { readingSessionOptions.serialize(this) }
            generator.writeObject("zipResourceProviderOptions") { zipResourceProviderOptions.serialize(this) }
        }
    }

    /** An EPUB whose files a native resource provider serves, one request per file. */
    class LoadEpubWithResourceProvider internal constructor(
        val readerPublicationOptions: EpubReaderPublicationOptions,
        val readingSessionOptions: ReadingSessionOptions,
        internal val resourceProviderOptions: NativeResourceProviderOptions,
        val fileAccessPermitToken: String,
        val suspendNeedsCachedEpubPublicationResources: Boolean,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubWithResourceProviderRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeObject("readerPublicationOptions") { readerPublicationOptions.serialize(this) }
            generator.writeObject("readingSessionOptions") { readingSessionOptions.serialize(this) }
            generator.writeObject("resourceProviderOptions") { resourceProviderOptions.serialize(this) }
            generator.writeStringField("fileAccessPermitToken", fileAccessPermitToken)
            generator.writeBooleanField("suspendNeedsCachedEpubPublicationResources", suspendNeedsCachedEpubPublicationResources)
        }
    }

    /** A PDF read from a random-access data source. */
    class LoadPdf(
        val dataSourceId: Int,
        val size: Long,
        val readingSessionOptions: ReadingSessionOptions,
        val publicationOptions: PdfPublicationOptions,
        val readerPublicationOptions: PdfReaderPublicationOptions,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadPdfRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNumberField("dataSourceId", dataSourceId)
            generator.writeNumberField("size", size)
            generator.writeObject("readingSessionOptions") { readingSessionOptions.serialize(this) }
            generator.writeObject("publicationOptions") {
                writeNumberField("chunkSize", publicationOptions.chunkSize)
                writeBooleanField("disableFontFace", publicationOptions.disableFontFace)
                writeBooleanField("enableDeterministicChunkRequests", publicationOptions.enableDeterministicChunkRequests)
                publicationOptions.password?.let { writeStringField("password", it) }
            }
            generator.writeObject("readerPublicationOptions") { readerPublicationOptions.serialize(this) }
        }
    }
}
