/*
 * Carries the tokens for a reading session and converts them to and from JSON, with parse
 * requiring the user token and treating the publication token as optional.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

@ConsistentCopyVisibility
data class ReadingSessionOptions (
    val publicationToken: String? = null,
    val userToken: String,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {

        // A null publication token is left out entirely, and parse turns the missing key back into
        // null.
        if (publicationToken != null) {
            generator.writeFieldName("publicationToken")
            generator.writeString(publicationToken)
        }

        generator.writeFieldName("userToken")
        generator.writeString(userToken)
    }

    internal companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReadingSessionOptions {
            val publicationTokenNode = node.get("publicationToken")
            val publicationToken = if (publicationTokenNode == null) {
                null;
            } else {
                publicationTokenNode.asText()
            }
            val userTokenNode = node.get("userToken")
            val userToken = if (userTokenNode == null) {
                // userToken has no default, so a missing key fails the parse with an IOException.
                throw IOException("JsonParser: Property missing when parsing ReadingSessionOptions: 'userToken'")
            } else {
                userTokenNode.asText()
            }

            return ReadingSessionOptions(
                publicationToken = publicationToken,
                userToken = userToken,
            )
        }
    }

}
