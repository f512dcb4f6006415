/*
 * Bundles a reader engine item with optional saved progress and an optional decryptor factory.
 */
package app.model

import reader.ReaderEngineItem
import events.DecryptorFactory

data class ReaderItemConfig(
    val item: ReaderEngineItem,
    val progress: ReaderProgress?,
    val decryptorFactory: DecryptorFactory?
)
