/*
 * Lists the ways a seek can treat an active sync-media playback range, and maps each one to and
 * from its JSON string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class SyncMediaRangeSeekBehavior(val value: String) {

ALWAYS_REMOVE_RANGE("ALWAYS_REMOVE_RANGE"),
	REMOVE_IF_OUTSIDE_RANGE("REMOVE_IF_OUTSIDE_RANGE"),
	CLAMP_TO_RANGE("CLAMP_TO_RANGE")

	;


	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator)
	{
		generator.writeString(this.value)
	}

	companion object
	{
		private val valueMapper: Map<String, SyncMediaRangeSeekBehavior> by lazy { values().associateBy { it.value } }

		@Throws(IOException::class)
		fun parse(node: JsonNode): SyncMediaRangeSeekBehavior
		{
			// The node is read as text, so a number such as 5 becomes "5", matches no key and
			// throws.
			return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangeSeekBehavior: '$node'" )
		}

	}
}
