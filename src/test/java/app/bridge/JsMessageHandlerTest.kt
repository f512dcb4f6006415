/*
 * Feeds raw JSON strings to JsMessageHandler, as the page would send them, and collects the typed
 * envelopes it hands to its callback. The first test checks that a known notification arrives with
 * its id, type, channel and payload, while a message with an unknown data type reaches no one. The
 * second checks that a PDF load response keeps its metadata index lists and survives being
 * serialized and parsed again.
 */
package app.bridge

import app.json.JsonFactoryHolder
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import java.io.StringWriter
import org.junit.Assert.assertEquals
import org.junit.Test

/** Messages from the reading system page, as the web view's JavaScript interface receives them. */
class JsMessageHandlerTest {

    private val received = mutableListOf<NativeBridgeEnvelope>()
    private val handler = JsMessageHandler { received.add(it) }

    @Test
    fun notificationIsDeliveredTypedAndUnknownTypeIsDropped() {
        handler.handleMessage("""{"id":3,"type":"NOTIFICATION","channelId":"CONSOLE",
            "data":{"type":"IConsoleNotification","logType":"warn","message":"page warning"}}""")
        // ISomethingNew matches no payload type, so this message adds nothing to received and
        // throws nothing.
        handler.handleMessage("""{"id":4,"type":"NOTIFICATION","channelId":"VIEW","data":{"type":"ISomethingNew"}}""")

        assertEquals(1, received.size)
        val envelope = received.single()
        assertEquals(3, envelope.id)
        assertEquals(NativeEnvelopeType.NOTIFICATION, envelope.type)
        assertEquals(NativeBridgeChannelId.CONSOLE, envelope.channelId)
        // The payload is the ConsoleNotification subtype, picked by the data's type field.
        assertEquals("page warning", (envelope.data as ConsoleNotification).message)
    }

    @Test
    fun loadedPdfKeepsItsMetadataIndexesThroughARoundTrip() {
        handler.handleMessage("""{"id":9,"type":"RESPONSE_SUCCESS","channelId":null,"data":{
            "type":"IReadingSystemEngineLoadPdfResponse","publicationId":7,
            "readerPublication":{"availableContentPositionTimelineUnits":[],"availableSyncMediaFormats":[],
                "defaultLocatorUrl":"pdf:1","sourcePublicationHashSignature":"h","spine":[]},
            "publication":{"defaultLayout":"PRE_PAGINATED","hashSignature":"h","pageProgressionDirection":"LTR",
                "preferredFlowMode":"PAGINATED","preferredOrientation":"AUTO","preferredSyntheticSpreadBehavior":"NONE",
                "spine":[],"metadata":{"all":[${item("identifier", "isbn-1")},${item("title", "A Book")}],
                "identifierIndexes":[0],"languageIndexes":[],"titleIndexes":[1]}}}}""")

        val response = received.single().data as ReadingSystemEngineIncomingResponse.LoadPdf
        assertEquals(7, response.publicationId)
        val metadata = response.publication.metadata
        assertEquals(listOf(0), metadata.identifierIndexes)
        assertEquals(listOf(1), metadata.titleIndexes)
        // titleIndexes point into the all list; index 1 is the title item built by item().
        assertEquals("A Book", metadata.all[metadata.titleIndexes[0]].content.value)

        val writer = StringWriter()
        // The envelope writes only its own fields, so the test opens and closes the surrounding
        // object itself.
        JsonFactoryHolder.jsonFactory.createGenerator(writer).apply {
            writeStartObject()
            received.single().serialize(this)
            writeEndObject()
            close()
        }
        // parse returns a nullable result; the !! below requires it to recognise the envelope that
        // was written.
        val again = NativeBridgeEnvelope.parse(JsonFactoryHolder.codec.readTree(writer.toString()) as ObjectNode)
        val reread = again!!.data as ReadingSystemEngineIncomingResponse.LoadPdf
        assertEquals(listOf(1), reread.publication.metadata.titleIndexes)
        // Index 0 of all is still the identifier item after the round trip.
        assertEquals("isbn-1", reread.publication.metadata.all[0].content.value)
    }

    /**
     * Builds one metadata item as JSON with only the property name and content value filled in;
     * the other fields are null or empty.
     */
    private fun item(property: String, value: String) =
        """{"content":{"dir":null,"lang":null,"value":"$value"},"contentScheme":null,
            "property":{"name":"$property","namespace":null},"refinedBy":[]}"""
}
