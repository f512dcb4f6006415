package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the ReaderView synchronization that the player manages itself. They are handed to
 * the engine as given (SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions);
 * serialize writes fields only.
 */
data class SyncMediaManagedReaderViewSynchronizationOptions(val properties: ObjectNode) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        properties.fields().forEach { (name, value) ->
            generator.writeFieldName(name)
            generator.writeTree(value)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaManagedReaderViewSynchronizationOptions =
            SyncMediaManagedReaderViewSynchronizationOptions(node.deepCopy())
    }
}
