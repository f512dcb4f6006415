package app.stream

import api2.CommonApiCallHandler

/** The API client's streams, fetched through [dataSource] and checked by [apiCaller]. */
class StreamRepository(
    val apiCaller: CommonApiCallHandler,
    val dataSource: BeatStreamRepository,
)
