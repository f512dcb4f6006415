package app.reader.telnetro

import android.util.JsonReader
import android.util.JsonToken
import logging.logError
import java.io.IOException
import java.io.InputStream

/**
 * Responsible for parsing [EpubPublicationAnnotation]s.
 */
class AnnotationParser {

    /**
     * Reads one JSON object. It returns an annotation only when type is "Annotation" and both
     * body.value and target.source are present; otherwise it returns null.
     */
    fun parseAnnotation(jsonReader: JsonReader): EpubPublicationAnnotation? {
        try {
            var selectors: String? = null
            var sourceUrl: String? = null
            var type: String? = null
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                // Unknown keys are skipped. A repeated key overwrites the earlier value.
                when (jsonReader.nextName()) {
                    "type" -> {
                        type = jsonReader.nextString()
                    }
                    "body" -> {
                        jsonReader.beginObject()
                        // Reset so that a later body without "value" discards an earlier one
                        // instead of keeping it.
                        selectors = null
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "value" -> selectors = jsonReader.nextString()

                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                    }
                    "target" -> {
                        jsonReader.beginObject()
                        // Reset for the same reason as selectors, for a repeated target.
                        sourceUrl = null
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "source" -> sourceUrl = jsonReader.nextString()

                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                    }
                    else -> jsonReader.skipValue()
                }
            }
            val annotation = if (
                    type == "Annotation" &&
                    selectors != null &&
                    sourceUrl != null) EpubPublicationAnnotation(listOf(selectors), sourceUrl)
            else null
            jsonReader.endObject()
            return annotation
        } catch (e: Exception) {
            // Errors are logged and turned into null, so the caller drops this entry.
            logError(e, AnnotationParseErrorMessage)
        }
        return null
    }

    /**
     * Parses the provided [InputStream] into a [List] of [EpubPublicationAnnotation]s
     *
     * May throw an exception if the input stream could not be parsed.
     */
    @Throws(IOException::class)
    fun parseAnnotations(inputStream: InputStream): ArrayList<EpubPublicationAnnotation> =
        ArrayList<EpubPublicationAnnotation>().apply {
            // use closes the reader and with it the stream.
            JsonReader(inputStream.reader(Charsets.UTF_8)).use { jsonReader ->
                when (jsonReader.peek()) {
                    JsonToken.BEGIN_ARRAY -> {
                        jsonReader.beginArray()
                        while (jsonReader.hasNext()) {
                            // Entries that fail validation are dropped rather than failing the
                            // whole list.
                            parseAnnotation(jsonReader)?.let {
                                add(it)
                            }
                        }
                        jsonReader.endArray()
                    }
                    JsonToken.BEGIN_OBJECT -> {
                        parseAnnotation(jsonReader)?.let {
                            add(it)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

}

/**
 * Stateless log message for one annotation that failed to parse.
 */
internal object AnnotationParseErrorMessage : () -> Any {

    override fun invoke() = "Unable to parse annotation"
}
