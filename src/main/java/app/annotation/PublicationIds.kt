package app.annotation

/** The engine's id of a loaded publication. */
typealias PublicationId = Int

/** The bridge's id of a registered random-access data source. */
typealias DataSourceId = Int
