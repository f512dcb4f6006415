/*
 * Bundles everything needed to load an EPUB from a random-access data source, plus publication,
 * encryption and zip-reading settings.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.core.io.ZipResourceProviderOptions

/**
 * Only the source and session options are required; encryption defaults to none.
 */
class EpubRandomAccessDataSourceLoadConfig(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val encryptionMethods: List<EncryptionMethod> = emptyList(),
    val zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions()
)
