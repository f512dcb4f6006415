package api2

import app.content.PaginatedCollection
import retrofit2.Response

interface Producer<T, R> {
    interface Marker

    /**
     * Builds a producer around the mapper that turns one response body into its items.
     */
    interface Factory : Marker {
        fun <T, R> create(dtoMapper: (T) -> List<R>): Producer<T, R>
    }

    /**
     * Turns a response body and its response into one page of items.
     */
    val produce: suspend (T, Response<*>) -> PaginatedCollection<R>
}
