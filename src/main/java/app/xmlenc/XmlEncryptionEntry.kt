/*
 * Converts an encryption entry to JSON and back, writing with Jackson's streaming generator and
 * reading from an ObjectNode tree. writeTo emits the fields in a fixed order and writes an
 * explicit null field for each absent optional value. Parser.parse requires every one of those
 * keys, maps a JSON null to an absent value, and throws IOException for a missing key or a
 * non-object where an object is expected. In both directions the nodeTree is handled by
 * XmlElementNodeData, inside an object this class opens and closes.
 */
package app.xmlenc

import app.svg.model.XmlElementNodeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class XmlEncryptionEntry(
    val algorithmName: String,
    val cipherRefUrl: String,
    val cipherRefUrlRaw: String,
    val encryptionProperties: XmlEncryptionProperties?,
    val keyInfo: XmlEncryptionKeyInfo?,
    val nodeTree: XmlElementNodeData
) {
    /**
     * Writes only the fields, not the enclosing braces, so the caller must call writeStartObject
     * before this and writeEndObject after.
     */
    fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("algorithmName")
        generator.writeString(algorithmName)
        generator.writeFieldName("cipherRefUrl")
        generator.writeString(cipherRefUrl)
        generator.writeFieldName("cipherRefUrlRaw")
        generator.writeString(cipherRefUrlRaw)
        // The let block ends in a void generator call, so it yields Unit, and the elvis branch
        // writes a null field only when the property itself is null.
        encryptionProperties?.let { properties ->
            generator.writeFieldName("encryptionProperties")
            generator.writeStartObject()
            // Each property is written either as a number or as an explicit null, so the key is
            // always present for the parser, which rejects missing keys.
            properties.compressionMethod?.let { value ->
                generator.writeFieldName("compressionMethod")
                generator.writeNumber(value)
            } ?: generator.writeNullField("compressionMethod")
            properties.originalLength?.let { value ->
                generator.writeFieldName("originalLength")
                generator.writeNumber(value)
            } ?: generator.writeNullField("originalLength")
            generator.writeEndObject()
        } ?: generator.writeNullField("encryptionProperties")
        keyInfo?.let { info ->
            generator.writeFieldName("keyInfo")
            generator.writeStartObject()
            info.retrievalMethods?.let { methods ->
                generator.writeFieldName("retrievalMethods")
                generator.writeStartArray()
                // Each method becomes an object with both keys written, a null one as an explicit
                // null; an empty list gives an empty array.
                methods.forEach { method ->
                    generator.writeStartObject()
                    method.type?.let { value ->
                        generator.writeFieldName("type")
                        generator.writeString(value)
                    } ?: generator.writeNullField("type")
                    method.uri?.let { value ->
                        generator.writeFieldName("uri")
                        generator.writeString(value)
                    } ?: generator.writeNullField("uri")
                    generator.writeEndObject()
                }
                generator.writeEndArray()
            } ?: generator.writeNullField("retrievalMethods")
            generator.writeEndObject()
        } ?: generator.writeNullField("keyInfo")
        generator.writeFieldName("nodeTree")
        generator.writeStartObject()
        // The node tree writes its own fields into the object opened just above.
        nodeTree.writeTo(generator)
        generator.writeEndObject()
    }

    object Parser {
        /**
         * Reads the layout writeTo produces: all six top-level keys must exist even when their
         * value is null.
         */
        fun parse(node: ObjectNode): XmlEncryptionEntry {
            val algorithmNameNode = node["algorithmName"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'algorithmName'")
            // asText turns a non-text node into its text form, for example the number 5 into "5".
            val algorithmNameProp = algorithmNameNode.asText()
            val cipherRefUrlNode = node["cipherRefUrl"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'cipherRefUrl'")
            val cipherRefUrlProp = cipherRefUrlNode.asText()
            val cipherRefUrlRawNode = node["cipherRefUrlRaw"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'cipherRefUrlRaw'")
            val cipherRefUrlRawProp = cipherRefUrlRawNode.asText()
            val encryptionPropertiesNode = node["encryptionProperties"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'encryptionProperties'")
            // An explicit JSON null gives null properties, while a missing key has already thrown
            // above.
            val encryptionProperties: XmlEncryptionProperties? = if (encryptionPropertiesNode.isNull) {
                null
            } else {
                if (encryptionPropertiesNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing XmlEncryptionProperties. Actual: $encryptionPropertiesNode")
                }
                val compressionMethodNode = encryptionPropertiesNode["compressionMethod"]
                    ?: throw IOException(
                        "JsonParser: Property missing when parsing XmlEncryptionProperties: 'compressionMethod'"
                    )
                // asInt coerces the value, for example the text "12" gives 12, and a value that
                // can't be converted gives 0.
                val compressionMethod = if (compressionMethodNode.isNull) null else compressionMethodNode.asInt()
                val originalLengthNode = encryptionPropertiesNode["originalLength"]
                    ?: throw IOException(
                        "JsonParser: Property missing when parsing XmlEncryptionProperties: 'originalLength'"
                    )
                val originalLength = if (originalLengthNode.isNull) null else originalLengthNode.asInt()
                XmlEncryptionProperties(
                    compressionMethod = compressionMethod,
                    originalLength = originalLength
                )
            }
            val keyInfoNode = node["keyInfo"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'keyInfo'")
            val keyInfo: XmlEncryptionKeyInfo? = if (keyInfoNode.isNull) {
                null
            } else {
                if (keyInfoNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing XmlEncryptionKeyInfo. Actual: $keyInfoNode")
                }
                val retrievalMethodsNode = keyInfoNode["retrievalMethods"]
                    ?: throw IOException(
                        "JsonParser: Property missing when parsing XmlEncryptionKeyInfo: 'retrievalMethods'"
                    )
                // A JSON null gives a null list, while an empty array gives an empty list, so the
                // two stay distinct after a round trip.
                val retrievalMethods: ArrayList<XmlEncryptionKeyRetrievalMethod>? = if (retrievalMethodsNode.isNull) {
                    null
                } else {
                    val size = retrievalMethodsNode.size()
                    // Presized to the number of array elements, so adding the parsed methods never
                    // grows the list.
                    val arrayList = ArrayList<XmlEncryptionKeyRetrievalMethod>(size)
                    for (item in retrievalMethodsNode) {
                        // Any element that isn't an object fails the whole parse instead of being
                        // skipped.
                        if (item !is ObjectNode) {
                            throw IOException(
                                "JsonParser: Expected an object when parsing XmlEncryptionKeyRetrievalMethod." +
                                        " Actual: $item"
                            )
                        }
                        val typeNode = item["type"]
                            ?: throw IOException(
                                "JsonParser: Property missing when parsing XmlEncryptionKeyRetrievalMethod: 'type'"
                            )
                        // type and uri may each be a JSON null, which gives null, but the key
                        // itself must be present.
                        val type = if (typeNode.isNull) null else typeNode.asText()
                        val uriNode = item["uri"]
                            ?: throw IOException(
                                "JsonParser: Property missing when parsing XmlEncryptionKeyRetrievalMethod: 'uri'"
                            )
                        val uri = if (uriNode.isNull) null else uriNode.asText()
                        arrayList.add(
                            XmlEncryptionKeyRetrievalMethod(
                                type = type,
                                uri = uri
                            )
                        )
                    }
                    arrayList
                }
                XmlEncryptionKeyInfo(
                    retrievalMethods = retrievalMethods
                )
            }
            val nodeTreeNode = node["nodeTree"]
                ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'nodeTree'")
            // nodeTree may not be null: a JSON null is not an ObjectNode, so it throws here.
            if (nodeTreeNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing XmlElementNodeData. Actual: $nodeTreeNode")
            }
            val nodeTree = XmlElementNodeData.XmlElementNodeDataParser.parse(nodeTreeNode)
            return XmlEncryptionEntry(
                algorithmName = algorithmNameProp,
                cipherRefUrl = cipherRefUrlProp,
                cipherRefUrlRaw = cipherRefUrlRawProp,
                encryptionProperties = encryptionProperties,
                keyInfo = keyInfo,
                nodeTree = nodeTree
            )
        }
    }
}
