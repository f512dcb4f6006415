/*
 * Models the incoming request to read a range from a random access data source named by sourceId,
 * with start and end held as Long so values beyond the Int range fit. The companion parse and the
 * serialize override handle the same three keys in the same order, and parse throws IOException on
 * any missing key.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class RandomAccessDataSourceIncomingRequest(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Fetch(val sourceId: Int, val start: Long, val end: Long) : RandomAccessDataSourceIncomingRequest("IRandomAccessDataSourceFetchRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : Fetch {
                var sourceIdField = obj.get("sourceId") ?: throw IOException("JsonParser: Property missing when parsing Fetch: \'sourceId\'")

                val sourceId = sourceIdField.asInt()
                var startField = obj.get("start") ?: throw IOException("JsonParser: Property missing when parsing Fetch: \'start\'")

                // asLong keeps a value such as 5000000000 whole; a key present but null yields 0
                // instead of failing.
                val start = startField.asLong()
                var endField = obj.get("end") ?: throw IOException("JsonParser: Property missing when parsing Fetch: \'end\'")

                val end = endField.asLong()
                return Fetch(sourceId, start, end)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("sourceId")
            generator.writeNumber(this.sourceId)
            generator.writeFieldName("start")
            generator.writeNumber(this.start)
            generator.writeFieldName("end")
            generator.writeNumber(this.end)
        }
    }
}
