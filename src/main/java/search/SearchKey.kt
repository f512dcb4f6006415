package search

/** A range of search results, from [start] to [end], as a search agent keys its annotations by it. */
internal data class SearchKey(val start: Int, val end: Int)
