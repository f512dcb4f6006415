@file:JvmName("ResultExtensions")

package result

import api.errors.ApiError

/** The same outcome without its data: Success(Unit), or the error as it is. */
fun Result<*>.toUnitResult(): Result<Unit> = when (this) {
    is Result.Success -> Result.Success(Unit)
    is Result.Error -> this
}

/** The first error among the results, else Success(Unit). */
fun List<Result<*>>.combineResults(): Result<Unit> =
    firstOrNull { it is Result.Error }?.toUnitResult() ?: Result.Success(Unit)

@JvmName("combineResultsOf")
fun combineResults(results: List<Result<*>>): Result<Unit> = results.combineResults()

/** The data of a success; an error is thrown as the exception the factory makes of it. */
@Suppress("UNCHECKED_CAST")
fun <T, E : ApiError> Result<T>.getOrThrow(exception: (E) -> Throwable): T = when (this) {
    is Result.Success -> data
    is Result.Error -> throw exception(error as E)
}
