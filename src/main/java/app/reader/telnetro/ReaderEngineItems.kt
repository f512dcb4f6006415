package app.reader.telnetro

import app.reader.engine.ItemSource
import reader.ItemPublicationType
import reader.ReaderEngineItem
import reader.SourceType

/** The item's format. */
internal val ReaderEngineItem.publicationType: ItemPublicationType get() = itemPublicationType

/** Where the item is read from, under the controller's names. */
internal val ReaderEngineItem.source: ItemSource
    get() = when (sourceType) {
        SourceType.ONLINE -> ItemSource.Remote
        SourceType.LOCAL_UNENCRYPTED -> ItemSource.LocalUnencrypted
        SourceType.LOCAL_ENCRYPTED -> ItemSource.LocalEncrypted
    }
