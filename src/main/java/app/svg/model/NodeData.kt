/*
 * Base of the node tree; writeTo emits the numeric node type, and subclasses call it first before
 * adding their own fields.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator

open class NodeData(
    val nodeType: NodeType
) {
    open fun writeTo(generator: JsonGenerator) {
      generator.writeFieldName("nodeType")
      generator.writeNumber(nodeType.value)
    }
}
