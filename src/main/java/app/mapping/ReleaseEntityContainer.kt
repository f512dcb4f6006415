package app.mapping

/** The lookups of stored release rows, under the name their callers use. */
typealias ReleaseEntityContainer = ReleaseEntityMappingContainer

/** The download data of fetched releases, under the name their callers use. */
typealias ReleaseDownloadContainer = ReleaseDtoMappingContainer
