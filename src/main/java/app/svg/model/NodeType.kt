/*
 * Numbers node kinds as in the DOM, with 1 for elements and 3 for text; lookup maps numbers back
 * to constants.
 */
package app.svg.model

enum class NodeType(val value: Int) {
    XML_ELEMENT(1),
    TEXT(3);

    companion object {
        val lookup by lazy { values().associateBy(NodeType::value) }
    }
}
