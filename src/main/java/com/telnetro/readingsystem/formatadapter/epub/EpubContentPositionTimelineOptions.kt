/*
 * Holds the options for building a content position timeline for EPUB publications and converts
 * them to and from Jackson JSON. The sealed base class carries the fields shared by every unit and
 * writes them first. Each subclass fixes the unit through its constructor and adds its own fields
 * after the base ones. Characters and Words add a nested mapping options object. Each companion
 * parse rebuilds one subclass from an ObjectNode, so the caller must already know which subclass
 * the node holds.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for generating a content position list timeline.
 *
 * @property fetchWithLowPriority If true, data is fetched with low priority
 * @property serializedData Serialized timeline data, written only when not null
 * @property unit The unit of the content position list.
 */
public sealed class EpubContentPositionTimelineOptions (
    public val fetchWithLowPriority: Boolean = false,
    public val serializedData: String? = null,
    public val unit: ContentPositionTimelineUnit
   ) {
    /**
     * Writes only field names and values, never the enclosing braces, so the caller must call
     * writeStartObject before this and writeEndObject after it. A null serializedData is left out
     * entirely rather than written as JSON null. Parse reads that absence back as null.
     */
    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fetchWithLowPriority")
        generator.writeBoolean(fetchWithLowPriority)
        if (serializedData != null) {
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        generator.writeFieldName("unit")
    unit.serialize(generator)
    }
    /**
     * Options for generating a content position list with the base unit "CHARACTERS".
     *
     * @property mappingOptions Options for mapping the publication content to characters.
     */
    public class Characters (
        fetchWithLowPriority: Boolean = false,
            serializedData: String? = null,
        public val mappingOptions: EpubCharactersContentPositionTimelineMappingOptions = EpubCharactersContentPositionTimelineMappingOptions(),
           ) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.CHARACTERS) {
        /**
         * The base fields come first, followed by mappingOptions. The start and end object calls
         * are required because the mapping options' serialize writes bare fields; without them,
         * the field name would be followed by several name and value pairs instead of one value.
         */
        override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("mappingOptions")
            generator.writeStartObject()
            mappingOptions.serialize(generator)
            generator.writeEndObject()
        }
        
        public companion object {
            /**
             * A missing key falls back to the constructor default: false, null, or a default
             * mapping options instance. An explicit JSON null for serializedData also becomes
             * null. A mappingOptions key that holds anything other than an object, including JSON
             * null, raises IOException instead of falling back. The unit key is never read,
             * because this subclass fixes it. Example:
             * {"mappingOptions":{"imageElementWeight":10}} yields image weight 10, the other three
             * weights 50, and COLLAPSE whitespace.
             */
            public fun parse(node: ObjectNode): Characters {
                return Characters(
                    fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
                                mappingOptions = (node.get("mappingOptions")?.let { mappingOptionsNode -> 
                                                (mappingOptionsNode as? ObjectNode)?.let { EpubCharactersContentPositionTimelineMappingOptions.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing EpubCharactersContentPositionTimelineMappingOptions. Actual: $mappingOptionsNode")
                                                }) ?: EpubCharactersContentPositionTimelineMappingOptions(),
                                            )
            }
        }
    }
    /**
     * Options for generating a content position list with the base unit "DOCUMENTS".
     */
    public class Documents (
        fetchWithLowPriority: Boolean = false,
            serializedData: String? = null,
           ) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.DOCUMENTS) {
        /**
         * Adds no fields of its own, so the output is exactly the base fields.
         */
        override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        }
        
        public companion object {
            /**
             * Reads only the two shared fields. Any other keys, such as mappingOptions or unit,
             * are ignored.
             */
            public fun parse(node: ObjectNode): Documents {
                return Documents(
                    fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
                                            )
            }
        }
    }
    /**
     * Options for generating a content position list with the base unit "PAGES".
     */
    public class Pages (
        fetchWithLowPriority: Boolean = false,
            serializedData: String? = null,
           ) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.PAGES) {
        /**
         * Same output as the base class, with no extra fields.
         */
        override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        }
        
        public companion object {
            /**
             * Same as the Documents parse: only the two shared fields are read, with the same
             * defaults.
             */
            public fun parse(node: ObjectNode): Pages {
                return Pages(
                    fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
                                            )
            }
        }
    }
    /**
     * Options for generating a content position list with the base unit "WORDS".
     *
     * @property mappingOptions Options for mapping the publication content to words.
     */
    public class Words (
        fetchWithLowPriority: Boolean = false,
            serializedData: String? = null,
        public val mappingOptions: EpubWordsContentPositionTimelineMappingOptions = EpubWordsContentPositionTimelineMappingOptions(),
           ) : EpubContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.WORDS) {
        /**
         * Same layout as Characters, but the nested object comes from the words mapping options.
         */
        override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("mappingOptions")
            generator.writeStartObject()
            mappingOptions.serialize(generator)
            generator.writeEndObject()
        }
        
        public companion object {
            /**
             * Follows the same defaults and error rules as the Characters parse. A missing
             * mappingOptions key gives a default EpubWordsContentPositionTimelineMappingOptions,
             * and a non-object value raises IOException.
             */
            public fun parse(node: ObjectNode): Words {
                return Words(
                    fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
                                mappingOptions = (node.get("mappingOptions")?.let { mappingOptionsNode -> 
                                                (mappingOptionsNode as? ObjectNode)?.let { EpubWordsContentPositionTimelineMappingOptions.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing EpubWordsContentPositionTimelineMappingOptions. Actual: $mappingOptionsNode")
                                                }) ?: EpubWordsContentPositionTimelineMappingOptions(),
                                            )
            }
        }
    }
    
}
