/*
 * Text leaf of the node tree; writeTo emits nodeType 3 through the base class and then writes the
 * text as a data field.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator

class TextNodeData(val data: String) : NodeData(NodeType.TEXT) {
    override fun writeTo(generator: JsonGenerator) {
        super.writeTo(generator)
        generator.writeFieldName("data")
        generator.writeString(data)
    }
}
