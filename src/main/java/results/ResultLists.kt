@file:JvmName("ResultLists")

package results

import result.Result
import result.combineResults

/** The data of every success in order, or the first error among the results. */
fun <T> List<Result<T>>.toListResult(): Result<List<T>> {
    val data = ArrayList<T>(size)
    for (result in this) {
        when (result) {
            is Result.Success -> data.add(result.data)
            is Result.Error -> return result
        }
    }
    return Result.Success(data)
}

/** Success(Unit) when every result succeeded, else the first error among them. */
fun List<Result<*>>.mergeResults(): Result<Unit> = combineResults()
