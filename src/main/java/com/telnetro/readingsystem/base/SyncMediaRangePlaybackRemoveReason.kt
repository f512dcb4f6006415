/*
 * Names why a sync-media playback range was removed, and converts each constant to and from the
 * JSON string in value, which here equals the constant's name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class SyncMediaRangePlaybackRemoveReason(val value: String) {

SEEK("SEEK"),
	RANGE_REPLACED("RANGE_REPLACED"),
	READER_VIEW_SYNC("READER_VIEW_SYNC"),
	APP_GENERATED("APP_GENERATED"),
	END_REACHED("END_REACHED")

	;


	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator)
	{
		generator.writeString(this.value)
	}

	companion object
	{
		// The map from wire string to constant is built on first parse, and an unknown text throws
		// an IOException naming the node.
		private val valueMapper: Map<String, SyncMediaRangePlaybackRemoveReason> by lazy { values().associateBy { it.value } }

		@Throws(IOException::class)
		fun parse(node: JsonNode): SyncMediaRangePlaybackRemoveReason
		{
			return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangePlaybackRemoveReason: '$node'" )
		}

	}
}
