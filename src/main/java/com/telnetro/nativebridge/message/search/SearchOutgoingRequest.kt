/*
 * Defines the search requests sent to the core, each acting on a search result iterator named by
 * searchResultIteratorId. The structure mirrors the notification hierarchy: each subclass passes a
 * fixed type string to NativeBridgeMessage, and serialize appends its fields after the base output
 * into an object the caller has already opened. The companion parse reads those fields back from
 * an ObjectNode and throws IOException when a key is missing.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so IteratorTake, IteratorTakeRemaining and IteratorNext are the only request kinds. Each
 * one names its type string in the constructor call.
 */
sealed class SearchOutgoingRequest : NativeBridgeMessage {
    constructor(type: String) : super(type)

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Takes `amount` number of search results from the search result iterator referenced by `searchResultIteratorId`.
     */
    class IteratorTake(
        val searchResultIteratorId: Int,

        val amount: Int
    ) : SearchOutgoingRequest("ISearchIteratorTakeRequest") {

        /**
         * Writes the iterator id and then amount. amount is written as given, with no check for
         * zero or negative values.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("searchResultIteratorId")
            generator?.writeNumber(this.searchResultIteratorId)
            generator?.writeFieldName("amount")
            generator?.writeNumber(this.amount)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorTake {
                val searchResultIteratorIdProp = node.get("searchResultIteratorId") ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'searchResultIteratorId'")
                val searchResultIteratorId = searchResultIteratorIdProp.asInt()
                // Both keys are required. asInt turns a non-numeric amount into 0 rather than
                // failing, so a bad value reads as a request for zero results.
                val amountProp = node.get("amount") ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'amount'")
                val amount = amountProp.asInt()

                return IteratorTake(
                   searchResultIteratorId = searchResultIteratorId,
                   amount = amount
                )
            }
        }
    }

    /**
     * Takes all remaining search results from the search result iterator referenced by `searchResultIteratorId`.
     */
    class IteratorTakeRemaining(
        val searchResultIteratorId: Int
    ) : SearchOutgoingRequest("ISearchIteratorTakeRemainingRequest") {

        /**
         * Sends only the iterator id and carries no count, unlike IteratorTake.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("searchResultIteratorId")
            generator?.writeNumber(this.searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorTakeRemaining {
                val searchResultIteratorIdProp = node.get("searchResultIteratorId") ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'searchResultIteratorId'")
                val searchResultIteratorId = searchResultIteratorIdProp.asInt()

                return IteratorTakeRemaining(
                   searchResultIteratorId = searchResultIteratorId
                )
            }
        }
    }
    /**
     * Advances the search result iterator referenced by `searchResultIteratorId`.
     */
    class IteratorNext(
        val searchResultIteratorId: Int
    ) : SearchOutgoingRequest("ISearchIteratorNextRequest") {

        /**
         * Same single-field shape as IteratorTakeRemaining. Only the type string
         * "ISearchIteratorNextRequest" tells the two apart in the output.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("searchResultIteratorId")
            generator?.writeNumber(this.searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorNext {
                // A missing key throws IOException, and a non-numeric id becomes 0 through asInt.
                val searchResultIteratorIdProp = node.get("searchResultIteratorId") ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'searchResultIteratorId'")
                val searchResultIteratorId = searchResultIteratorIdProp.asInt()

                return IteratorNext(
                   searchResultIteratorId = searchResultIteratorId
                )
            }
        }
    }
}
