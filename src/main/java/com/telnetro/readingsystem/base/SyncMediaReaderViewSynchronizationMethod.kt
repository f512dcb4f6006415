/*
 * Lists the methods for bringing the reader view and sync-media playback into line, written to and
 * read from JSON as the plain string in value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class SyncMediaReaderViewSynchronizationMethod(val value: String) {

READER_VIEW_GOTO("READER_VIEW_GOTO"),
	READER_VIEW_NEXT("READER_VIEW_NEXT"),
	READER_VIEW_PREVIOUS("READER_VIEW_PREVIOUS"),
	SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK")

	;


	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator)
	{
		generator.writeString(this.value)
	}

	companion object
	{
		private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationMethod> by lazy { values().associateBy { it.value } }

		@Throws(IOException::class)
		fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationMethod
		{
			// Matching against the lazily built map is exact and case-sensitive, so
			// "reader_view_goto" is rejected with an IOException.
			return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationMethod: '$node'" )
		}

	}
}
