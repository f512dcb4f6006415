package app.json

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The Jackson factory and tree codec that the reading system bridge shares for reading and
 * writing bridge messages.
 */
object JsonFactoryHolder {
    val codec: ObjectMapper = ObjectMapper()

    val jsonFactory: JsonFactory = codec.factory
}
