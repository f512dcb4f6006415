package app.playback

import app.session2.QuerySource
import repository.ListingRepository

/** The seek increment in seconds, the one whole-number setting of the session store. */
@Suppress("UNCHECKED_CAST")
fun ListingRepository.countPreference(): QuerySource<Int> = quinaryQuery() as QuerySource<Int>
