/*
 * Bundles everything needed to load an EPUB from an existing resource provider.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * hashSignature follows a defaulted parameter yet has no default, so callers skipping
 * readerPublicationOptions must pass it by name.
 */
class EpubResourceProviderLoadConfig(
    val resourceProvider: ResourceProvider,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val hashSignature: String,
    val encryptionMethods: List<EncryptionMethod> = emptyList()
)
