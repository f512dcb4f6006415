package app.resources

import app.sizes.SizeB

/**
 * The ratings of a release fetched page by page for the ratings list: a SizeB built in mode 2,
 * whose items are a StateFlow of the list so far.
 */
typealias ReleaseRatingsCache = SizeB
