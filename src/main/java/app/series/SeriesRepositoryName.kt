package app.series

/** The series interactor's name for the series repository. */
typealias SeriesRepository = app.series2.SeriesRepository
