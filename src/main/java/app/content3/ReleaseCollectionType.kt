package app.content3

/** The placeholder mapper's callers hand in a ReleaseGroupType under this name. */
typealias ReleaseCollectionType = ReleaseGroupType
