package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProviderOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import pdf.PdfPublicationOptions

/**
 * What ReadingSystemEngine.loadPublication loads: an EPUB or a PDF read from a random access
 * data source, with the options it is loaded with. The size sent to the engine is the data
 * source's size.
 */
sealed class PublicationLoadConfiguration(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
) {
    val size: Long
        get() = publicationDataSource.size

    class Epub(
        publicationDataSource: RandomAccessDataSource,
        readingSessionOptions: ReadingSessionOptions,
        val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
        val encryptionMethods: List<EncryptionMethod> = emptyList(),
        val zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
    ) : PublicationLoadConfiguration(publicationDataSource, readingSessionOptions)

    class Pdf(
        publicationDataSource: RandomAccessDataSource,
        readingSessionOptions: ReadingSessionOptions,
        val readerPublicationOptions: PdfReaderPublicationOptions = PdfReaderPublicationOptions(),
        val publicationOptions: PdfPublicationOptions = PdfPublicationOptions(0),
    ) : PublicationLoadConfiguration(publicationDataSource, readingSessionOptions)
}
