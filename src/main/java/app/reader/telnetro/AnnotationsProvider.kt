package app.reader.telnetro

/** The renderer's name for the holder of the annotation parser. */
internal typealias AnnotationsProvider = AnnotationConfig
