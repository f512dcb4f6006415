package app.reader.telnetro

import com.telnetro.readingsystem.base.EpubReaderPublication

/**
 * Holds the [AnnotationParser] used for publication annotations.
 */
class AnnotationConfig(val annotationParser: AnnotationParser) {

    companion object {

        /**
         * Retrieves the metadata value of the [name] from the provided [EpubReaderPublication],
         * or an empty string if there is none.
         */
        @JvmStatic
        fun getMetadataValue(publication: EpubReaderPublication, name: String): String {
            // If the name appears more than once, the first matching property wins.
            val prop = publication.sourcePublication.metadata.all.firstOrNull { it.property.name == name }
            return prop?.content?.value ?: ""
        }
    }
}
