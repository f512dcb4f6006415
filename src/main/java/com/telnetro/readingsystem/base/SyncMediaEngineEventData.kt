/*
 * Models a sync-media engine event that adds an approximate elapsed time in milliseconds and a
 * timeline position to the base event data, and converts it to and from Jackson JSON. serialize
 * lets the superclass write its fields into the object the caller has opened, then appends the two
 * extra fields. parse reads an ObjectNode key by key and passes the values to the constructor,
 * whose init block stores them. Only objectType has a default; any other missing key raises
 * IOException.
 */
package com.telnetro.readingsystem.base

/**Class corresponding to the SyncMediaEngineEventData type*/
public open class SyncMediaEngineEventData (
            objectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = com.telnetro.readingsystem.base.EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT,
            type: com.telnetro.readingsystem.base.EngineEventDataType, 
            approximateElapsedTimeMs: kotlin.Int, 
            syncMediaTimelinePosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
): EngineEventData(
    objectType = objectType,
    type = type
){
    public val approximateElapsedTimeMs: kotlin.Int
    public val syncMediaTimelinePosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

    @Throws(java.io.IOException::class)
    override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("approximateElapsedTimeMs")
        generator.writeNumber(approximateElapsedTimeMs)
        generator.writeFieldName("syncMediaTimelinePosition")
        // The nested position gets its braces opened and closed here because a serialize method in
        // this pattern writes only fields into an object its caller has opened, as this class's
        // own serialize does.
        generator.writeStartObject()
        this.syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }


    init {
        this.approximateElapsedTimeMs = approximateElapsedTimeMs
        this.syncMediaTimelinePosition = syncMediaTimelinePosition
    }

    public companion object {
        /**Parse a JSON representation of SyncMediaEngineEventData*/
        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): com.telnetro.readingsystem.base.SyncMediaEngineEventData {
            // Without an objectType key the value defaults to SYNC_MEDIA_ENGINE_EVENT; a present
            // key is handed to EngineEventDataObjectType.parse.
            val parsedObjectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = node.get("objectType")?.let {
                com.telnetro.readingsystem.base.EngineEventDataObjectType.parse(it)
            } ?: com.telnetro.readingsystem.base.EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT
            val parsedType: com.telnetro.readingsystem.base.EngineEventDataType = node.get("type")?.let {
                com.telnetro.readingsystem.base.EngineEventDataType.parse(it)
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'type'")
            // asInt coerces rather than validates: an explicit JSON null or non-numeric text
            // becomes 0, and only a missing key throws.
            val parsedApproximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.let {
                it.asInt()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'approximateElapsedTimeMs'")
            // A present value that is not an object, such as an array or a string, throws with the
            // offending node in the message.
            val parsedSyncMediaTimelinePosition = node.get("syncMediaTimelinePosition")?.let {
                val nestedObject = it
                if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                    com.telnetro.readingsystem.base.SyncMediaTimelinePositionData.parse(nestedObject)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + nestedObject)
                }
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'syncMediaTimelinePosition'")
            return SyncMediaEngineEventData(
                        type = parsedType,
                        objectType = parsedObjectType,
                        approximateElapsedTimeMs = parsedApproximateElapsedTimeMs,
                        syncMediaTimelinePosition = parsedSyncMediaTimelinePosition,
            )
        }
    }
}
