package com.telnetro.readingsystem.base

/**
 * The kind of media a resource in an engine event is, by its media type.
 */
enum class MediaTypeCategory(val value: String) {
    AUDIO("AUDIO"),
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    OTHER("OTHER");

    companion object {
        /** Keyed by the JSON value. */
        val valueMapper: Map<String, MediaTypeCategory> by lazy { values().associateBy { it.value } }
    }
}
