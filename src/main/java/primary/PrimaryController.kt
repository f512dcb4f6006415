package primary

/**
 * The reader broker's source as the migration dependency holds it (kind 2).
 */
typealias PrimaryController = broker.Starter
