package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * ReaderPublicationClipboardOptions allow manipulating the default behavior of copying actions.
 * The options are optional and have default values which can be manually overridden if desired using this struct.
 *
 * @property allowCopy If copying is allowed. `true` by default.
 * @property textToPrependOnCopy Text that is prepended to the copied text. `null` by default.
 * @property textToAppendOnCopy Text that is appended to the copied text. `null` by default.
 */
public data class ReaderPublicationClipboardOptions(
    val allowCopy: Boolean = true,
    val textToPrependOnCopy: String? = null,
    val textToAppendOnCopy: String? = null
) {

    /**
     * Writes only the fields, not the enclosing braces, so the caller must open and close the JSON
     * object.
     */
    public fun serialize(generator: JsonGenerator) {
        run {
            generator.writeFieldName("allowCopy")
            generator.writeBoolean(this.allowCopy)
        }
        run {
            if (this.textToPrependOnCopy != null) {
                generator.writeFieldName("textToPrependOnCopy")
                generator.writeString(this.textToPrependOnCopy)
            } else {
                // An unset text is written as an explicit null, so both keys are always present in
                // the output.
                generator.writeNullField("textToPrependOnCopy")
            }
        }
        run {
            if (this.textToAppendOnCopy != null) {
                generator.writeFieldName("textToAppendOnCopy")
                generator.writeString(this.textToAppendOnCopy)
            } else {
                generator.writeNullField("textToAppendOnCopy")
            }
        }
    }

    public companion object {
        public fun parse(node: ObjectNode): ReaderPublicationClipboardOptions {
            // A missing allowCopy falls back to true, which matches the constructor default.
            val allowCopy = node.get("allowCopy")?.run { asBoolean() } ?: true
            // takeIf is needed because Jackson returns a NullNode for an explicit null, and its
            // asText() is the string "null". An absent key and a null value both become Kotlin
            // null.
            val textToPrependOnCopy =
                node.get("textToPrependOnCopy")?.takeIf { !it.isNull }?.run { asText() }
            val textToAppendOnCopy =
                node.get("textToAppendOnCopy")?.takeIf { !it.isNull }?.run { asText() }
            return ReaderPublicationClipboardOptions(
                allowCopy, textToPrependOnCopy, textToAppendOnCopy
            )
        }
    }
}
