/*
 * Holds filters for fetching navigation item references and round-trips them through Jackson JSON;
 * serialize writes fields into an object the caller opens, and parse rebuilds the options from
 * one.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for configuring the fetchNavigationItemReferences method.
 *
 * @property collectionTypes Optional list of navigation collection types to filter by.
 * @property greedy Whether the fetch is greedy.
 */
data class FetchNavigationItemReferencesOptions(
    val collectionTypes: List<NavigationCollectionType>? = null,
    val greedy: Boolean = false
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null list writes no field, so parse returns null again.
        collectionTypes?.let  {
            generator.writeFieldName("collectionTypes")
            generator.writeStartArray()

            for (collectionType in it) {
                collectionType.serialize(generator)
            }

            generator.writeEndArray()
        }

        // greedy is always written, even when false.
        generator.writeFieldName("greedy")
        generator.writeBoolean(this.greedy)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchNavigationItemReferencesOptions {
            // A missing field gives null, but an explicit JSON null is a NullNode that maps to an
            // empty list.
            val collectionTypes = node.get("collectionTypes")?.map { NavigationCollectionType.parse(it) }
            val greedy = node.get("greedy")?.asBoolean() ?: false

            return FetchNavigationItemReferencesOptions(
                collectionTypes = collectionTypes,
                greedy = greedy
            )
        }
    }
}
