/*
 * Gives a stream source's resource type and an optional integer offset.
 */
package app.model

data class StreamSource(
    val type: ResourceType,
    val offset: Int?
)
