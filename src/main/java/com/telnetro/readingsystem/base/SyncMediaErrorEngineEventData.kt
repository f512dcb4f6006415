/*
 * Describes a sync-media player error event. It extends SyncMediaEngineEventData with an error
 * string, an optional message, an error type, a paused flag and a segment index, and converts it
 * to and from Jackson JSON. serialize chains to the parent, which writes the base event fields,
 * the elapsed time and the timeline position, and then appends the five error fields. parse
 * repeats the parent's field reading itself rather than calling SyncMediaEngineEventData.parse, so
 * changes to the parent's parsing must be mirrored here. objectType defaults to
 * SYNC_MEDIA_ERROR_ENGINE_EVENT; errorMessage must be present but may be null, and every other
 * field is required.
 */
package com.telnetro.readingsystem.base

/**Class corresponding to the SyncMediaErrorEngineEventData type*/
public class SyncMediaErrorEngineEventData (
            objectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = com.telnetro.readingsystem.base.EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT,
            type: com.telnetro.readingsystem.base.EngineEventDataType, 
            approximateElapsedTimeMs: kotlin.Int, 
            syncMediaTimelinePosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData, 
            error: kotlin.String, 
            errorMessage: kotlin.String?, 
            errorType: com.telnetro.readingsystem.base.SyncMediaPlayerErrorType, 
            paused: kotlin.Boolean, 
            segmentIndex: kotlin.Int
): SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition,
){
    public val error: kotlin.String
    public val errorMessage: kotlin.String?
    public val errorType: com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
    public val paused: kotlin.Boolean
    public val segmentIndex: kotlin.Int

    @Throws(java.io.IOException::class)
    override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        // The parent writes its fields first, so every field of the hierarchy ends up in one flat
        // object that the caller opens and closes.
        super.serialize(generator)
        generator.writeFieldName("error")
        generator.writeString(error)
        // A null errorMessage is written as an explicit JSON null field rather than left out,
        // which parse depends on because it rejects a missing errorMessage key.
        errorMessage?.let {
            generator.writeFieldName("errorMessage")
            generator.writeString(it)
        } ?: generator.writeNullField("errorMessage")
        generator.writeFieldName("errorType")
        // No braces are opened here, so whatever errorType.serialize writes becomes the value of
        // this field directly.
        this.errorType.serialize(generator)
        generator.writeFieldName("paused")
        generator.writeBoolean(paused)
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)
    }


    init {
        this.error = error
        this.errorMessage = errorMessage
        this.errorType = errorType
        this.paused = paused
        this.segmentIndex = segmentIndex
    }

    public companion object {
        /**Parse a JSON representation of SyncMediaErrorEngineEventData*/
        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData {
            // The default differs from the parent's SYNC_MEDIA_ENGINE_EVENT, so an error event
            // parsed without the key is still tagged as an error event; an explicit objectType in
            // the JSON overrides it.
            val parsedObjectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = node.get("objectType")?.let {
                com.telnetro.readingsystem.base.EngineEventDataObjectType.parse(it)
            } ?: com.telnetro.readingsystem.base.EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT
            val parsedType: com.telnetro.readingsystem.base.EngineEventDataType = node.get("type")?.let {
                com.telnetro.readingsystem.base.EngineEventDataType.parse(it)
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'type'")
            val parsedApproximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.let {
                it.asInt()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'approximateElapsedTimeMs'")
            val parsedSyncMediaTimelinePosition = node.get("syncMediaTimelinePosition")?.let {
                val nestedObject = it
                if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                    com.telnetro.readingsystem.base.SyncMediaTimelinePositionData.parse(nestedObject)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + nestedObject)
                }
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'syncMediaTimelinePosition'")
            val parsedError = node.get("error")?.let {
                it.asText()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'error'")
            val parsedErrorMessage = (node.get("errorMessage") ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorMessage'")).let {
                if (it.isNull()) null else (it.asText())
            }
            val parsedErrorType = node.get("errorType")?.let {
                com.telnetro.readingsystem.base.SyncMediaPlayerErrorType.parse(it)
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorType'")
            // asBoolean coerces rather than validates: text "true" or a non-zero number gives
            // true, while JSON null or other text gives false. Only a missing key throws.
            val parsedPaused = node.get("paused")?.let {
                it.asBoolean()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'paused'")
            // As with the elapsed time, asInt turns a present non-numeric value into 0 rather than
            // failing.
            val parsedSegmentIndex = node.get("segmentIndex")?.let {
                it.asInt()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'segmentIndex'")
            return SyncMediaErrorEngineEventData(
                        type = parsedType,
                        objectType = parsedObjectType,
                        approximateElapsedTimeMs = parsedApproximateElapsedTimeMs,
                        syncMediaTimelinePosition = parsedSyncMediaTimelinePosition,
                        error = parsedError,
                        errorMessage = parsedErrorMessage,
                        errorType = parsedErrorType,
                        paused = parsedPaused,
                        segmentIndex = parsedSegmentIndex,
            )
        }
    }
}
