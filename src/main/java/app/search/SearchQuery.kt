package app.search

/** A recent search query as the search screen lists it: the query text. */
typealias SearchQuery = String
