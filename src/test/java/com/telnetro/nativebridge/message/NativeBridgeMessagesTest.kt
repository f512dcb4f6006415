/*
 * Checks how native-bridge message types write themselves to JSON and read themselves back, using
 * Jackson trees. The encode helper wraps a serializer that writes only fields inside one JSON
 * object, then parses the text into an ObjectNode. The json helper parses literal text the same
 * way. The tests cover a renderer configuration with and without options, sync-media refs chosen
 * by their "type" key, the IOException for an unknown type or a missing property, and the EPUB
 * options' defaults. They also check how the EPUB options choose the page-count algorithm.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.formatadapter.epub.EpubPageCountEstimationAlgorithm
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubSyncMediaTextRef
import com.telnetro.readingsystem.renderer.StackRendererOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.io.StringWriter

/** Encoding and decoding of the native-bridge messages and the format adapters' options. */
class NativeBridgeMessagesTest {

    /**
     * One mapper serves both helpers; it is used only to read trees.
     */
    private val mapper = ObjectMapper()

    /** Runs a fields-only serializer inside one JSON object and reads the result back. */
    private fun encode(writeFields: (com.fasterxml.jackson.core.JsonGenerator) -> Unit): ObjectNode {
        val out = StringWriter()
        JsonFactory().createGenerator(out).use { generator ->
            generator.writeStartObject()
            writeFields(generator)
            generator.writeEndObject()
        }
        // The text is read only after use has closed the generator, which flushes it into the
        // writer.
        return mapper.readTree(out.toString()) as ObjectNode
    }

    /**
     * The cast throws ClassCastException when the text is not a JSON object.
     */
    private fun json(text: String) = mapper.readTree(text) as ObjectNode

    @Test
    fun rendererConfigurationRoundTripsTypeIdAndOptions() {
        val sent = RendererConfiguration.Stack(7, StackRendererOptions(enhanceTransformPrecision = false, fixedLayout = true))
        // The bound reference sent::serialize has the generator-taking shape that encode expects.
        val node = encode(sent::serialize)

        assertEquals("STACK", node["type"].asText())
        val received = RendererConfiguration.Stack.parse(node)
        assertEquals(7, received.rendererId)
        assertEquals(sent.options, received.options)
        // Without options no key is written, and parsing gives null options again.
        val bare = encode(RendererConfiguration.Stack(1)::serialize)
        assertTrue(!bare.has("options"))
        assertNull(RendererConfiguration.Stack.parse(bare).options)
    }

    @Test
    fun segmentRefsAreDecodedByTheirTypeAndReencodedWithIt() {
        // endMs is given as an explicit JSON null, so the test also checks that null is kept as
        // null rather than rejected.
        val segment = SyncMediaSegmentData.parse(json("""
            {"approximateDurationMs": 1200, "durationType": "FIXED", "readerDocumentIndexInSpine": 2,
             "refs": [
               {"type": "AUDIO", "endMs": null, "objectIndex": 0, "startMs": 300},
               {"type": "MO_TEXT", "moContainerPath": [1, 4], "moNodeIndex": 3, "objectIndex": 1, "selector": "1/4/3/1"}
             ]}
        """))

        assertEquals(SyncMediaSegmentDurationType.FIXED, segment.durationType)
        val audio = segment.refs[0] as SyncMediaAudioRef
        assertNull(audio.endMs)
        assertEquals(300, audio.startMs)
        assertEquals(listOf(1, 4), (segment.refs[1] as EpubSyncMediaTextRef).moContainerPath)

        // Each ref writes its type first, so the written segment decodes to the same refs.
        val again = SyncMediaSegmentData.parse(encode(segment::serialize))
        assertEquals(listOf("AUDIO", "MO_TEXT"), again.refs.map { it.type })
        assertEquals(300, (again.refs[0] as SyncMediaAudioRef).startMs)
    }

    @Test
    fun unknownRefTypeAndMissingPropertiesAreRejected() {
        // assertThrows returns the exception, so its message can be checked.
        val unknown = assertThrows(IOException::class.java) {
            SyncMediaSegmentData.parse(json("""
                {"approximateDurationMs": 1, "durationType": "UNKNOWN", "readerDocumentIndexInSpine": 0,
                 "refs": [{"type": "VIDEO"}]}
            """))
        }
        // The message quotes the unknown type value.
        assertTrue(unknown.message!!.contains("'VIDEO'"))

        val missing = assertThrows(IOException::class.java) {
            // The audio ref lacks startMs, and the error names that property in quotes.
            SyncMediaAudioRef.parse(json("""{"endMs": 5, "objectIndex": 0}"""))
        }
        assertTrue(missing.message!!.contains("'startMs'"))
    }

    @Test
    fun epubOptionsFallBackToDefaultsAndPickThePageCountAlgorithmByType() {
        // An empty object must parse to defaults. They are compared with a default-built instance
        // instead of fixed values, so the test follows any change of defaults.
        val defaults = EpubReaderPublicationOptions.parse(json("{}"))
        assertTrue(defaults.pageCountEstimationAlgorithm is EpubPageCountEstimationAlgorithm.FileSize)
        assertEquals(EpubReaderPublicationOptions().preventDragAndDropActions, defaults.preventDragAndDropActions)
        assertEquals(EpubReaderPublicationOptions().allowDocumentScripting, defaults.allowDocumentScripting)

        // The type "CHARACTERS" selects the Character algorithm; with no algorithm key the result
        // is FileSize.
        val characters = EpubReaderPublicationOptions.parse(json("""{"pageCountEstimationAlgorithm": {"type": "CHARACTERS"}}"""))
        assertTrue(characters.pageCountEstimationAlgorithm is EpubPageCountEstimationAlgorithm.Character)

        // "WORDS" is no known type, so parsing fails rather than falling back to the default.
        assertThrows(IOException::class.java) {
            EpubReaderPublicationOptions.parse(json("""{"pageCountEstimationAlgorithm": {"type": "WORDS"}}"""))
        }
    }
}
