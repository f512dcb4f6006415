/*
 * Pairs an EntityType with a string value; equality compares both fields.
 */
package app.model

data class Link(
    val type: EntityType,
    val value: String
)
