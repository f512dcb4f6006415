package app.model

/** Image URLs of one picture keyed by width in pixels. */
typealias ArtworkMetaData = Map<Int, String>
