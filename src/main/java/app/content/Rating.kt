/*
 * Integer rating with an optional note, tied to an entity by its id and type.
 */
package app.content

data class Rating(
    val id: String,
    val entityId: String,
    val entityType: String,
    val value: Int,
    val note: String?
);
