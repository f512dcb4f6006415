package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import publication.ContentDocumentData

/** A document of a reader publication's spine, as the reader view lays it out. */
interface ReaderDocument {
    val readerPublication: ReaderPublication
    val sourceContentDocument: ContentDocumentData
    val availableSyncMediaFormats: List<SyncMediaFormat>
    val locator: SimpleLocatorData
    val indexInSpine: Int
    val reflowable: Boolean
}
