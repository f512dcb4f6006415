package app.stream

/** The API client's access to signed streams. */
class StreamInteractor(val repository: StreamRepository)
