package publication

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * An RDFa property name with its namespace (null when the name has none), as publication metadata
 * items carry it. PublicationMetadataItem parses it; writeTo writes fields only.
 */
data class RdfaProperty(val name: String, val namespace: String?) {
    @Throws(IOException::class)
    fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("name")
        generator.writeString(name)
        if (namespace != null) {
            generator.writeFieldName("namespace")
            generator.writeString(namespace)
        } else {
            // The key stays present: the parser requires it.
            generator.writeNullField("namespace")
        }
    }
}
