package app.reader.telnetro

/**
 * An annotation over an EpubPublication.
 */
data class EpubPublicationAnnotation(
        /**
         * The selectors for the annotation.
         */
        val selectors: List<String>,
        /**
         * The URL of the publication document holding the selectors.
         */
        val sourceUrl: String
)
