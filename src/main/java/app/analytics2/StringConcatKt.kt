/*
 * Builds a string holding only the given text with the requested initial capacity.
 */
package app.analytics2

import kotlin.jvm.internal.Intrinsics

fun buildStringWithCapacity(capacity: Int, string: String, expression: String): String {
    val result = buildString(capacity) {
        append(string)
    }
    Intrinsics.checkNotNullExpressionValue(result, expression)
    return result
}
