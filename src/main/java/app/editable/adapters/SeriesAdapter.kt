package app.editable.adapters

/** The series list adapter under the name the search screen uses. */
typealias SeriesAdapter = SeriesListAdapter
