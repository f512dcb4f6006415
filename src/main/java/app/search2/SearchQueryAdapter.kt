package app.search2

/** The recent search queries adapter under the name the search screen uses. */
typealias SearchQueryAdapter = SearchAdapter
