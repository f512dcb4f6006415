package util

import com.fasterxml.jackson.core.JsonGenerator

/**
 * Shared pieces of the native-bridge message serializers: an id's number followed by the next field's name,
 * with or without opening that field's object (the caller closes it).
 */
object JsonFieldWriter {

    /** Source of message ids (search queries take theirs from here). */
    @JvmField
    var idCounter: Int = 0

    /** Writes [value], the field name [name], and opens that field's object. */
    fun write(generator: JsonGenerator, value: Int, name: String) {
        writeNumberAndFieldName(generator, value, name)
        generator.writeStartObject()
    }

    /** Same as [write]. */
    fun writeInt(generator: JsonGenerator, value: Int, name: String) = write(generator, value, name)

    /** Writes [value] and the field name [name]; the caller writes that field's value. */
    fun writeNumberAndFieldName(generator: JsonGenerator, value: Int, name: String) {
        generator.writeNumber(value)
        generator.writeFieldName(name)
    }

    /** Same as [write]: its callers write the field's object fields and then close it. */
    fun writeFieldIfNotNull(generator: JsonGenerator, value: Int, name: String) =
        write(generator, value, name)
}
