package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * A reference from a sync media segment to one of its objects. [type] is the JSON "type" value
 * that selects the subclass when a segment is parsed (MO_TEXT, TTS_CONTENT_BLOCK, AUDIO).
 */
abstract class SyncMediaObjectRef(val type: String) {

    /** Writes the "type" field only; subclasses add theirs after it, inside the caller's object. */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(type)
    }
}
