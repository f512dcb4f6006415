package app.content3

/** The placeholder shown for a release collection of a given type (see ReleasePlaceholder.from). */
typealias ReleaseCollectionPlaceholderViewData = ReleasePlaceholder
