package error

import api.errors.ApiError

/** A failure of a local or remote data source, with what went wrong and, where one is known, its cause. */
class DataSourceError(message: String?, cause: Throwable? = null) : ApiError(message, cause)
