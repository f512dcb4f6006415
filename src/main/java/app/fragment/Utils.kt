package app.fragment

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.concurrent.TimeUnit
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

@JvmField
var storedValue: Long = 0L

infix fun Throwable.addSuppressedException(exception: Throwable): Unit =
    when {
        // A throwable is never added as suppressed to itself.
        this !== exception -> addSuppressed(exception)
        else -> Unit
    }

fun clampFloat(value: Float, min: Float, max: Float): Float =
    if (value < min) min else if (value > max) max else value

fun clampInt(value: Int, min: Int, max: Int): Int =
    if (value < min) min else if (value > max) max else value

fun convertDuration(
    sourceDuration: Long,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit
): Long = targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())

fun checkRangeBounds(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException(
                "toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Looks for [id] in the direct children of [view]; returns null when [view] is no ViewGroup
 * or no child holds such a view.
 */
fun findViewByIdRecursive(id: Int, view: View): View? =
        when {
            // The first child that yields a match wins. view itself is never checked.
            view is ViewGroup ->
                (0 until view.childCount).fold<Int, View?>(null)
                { acc, index ->
                    acc ?: view.getChildAt(index).findViewById(id)
                }
            else -> null
        }

/**
 * Unwraps component managers until a component is reached, then casts it to [c].
 */
fun <T, C> castComponent(c: Class<T>, o: C): T =
        when (o) {
            is GeneratedComponent -> o.let(c::cast)
            is GeneratedComponentManager<*> ->
                castComponent(c, o.generatedComponent())
            else -> throw IllegalStateException(String.format("Given component holder %s does not "
                    + "implement %s or %s", o!!.javaClass, GeneratedComponent::class.java,
                    GeneratedComponentManager::class.java))
        }

/**
 * Returns the last value reached when stepping from this value towards [to] by [step].
 */
fun Int.alignToStep(to: Int, step: Int): Int =
    when {
        step > 0 -> when {
            // Example: 1.alignToStep(10, 3) gives 10 and 0.alignToStep(10, 3) gives 9. Kotlin mod
            // keeps the remainders non-negative, so negative inputs align the same way.
            this < to -> to - ((to.mod(step) - this.mod(step)).mod(step))
            else -> to
        }
        // Example: 10.alignToStep(0, -3) gives 1 (10, 7, 4, 1). When the start is already past to,
        // to is returned unchanged.
        step < 0 -> when {
            this > to -> to + ((this.mod(-step) - to.mod(-step)).mod(-step))
            else -> to
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }

fun Uri?.isMediaContentUri(): Boolean =
        this != null
                && ContentResolver.SCHEME_CONTENT == scheme
                && MediaStore.AUTHORITY == authority

/**
 * toIndex is exclusive. When fromIndex >= toIndex, nothing is cleared.
 */
fun <T> Array<T?>.nullOutRange(fromIndex: Int, toIndex: Int) {
    (fromIndex..(toIndex - 1)).forEach { this[it] = null }
}

fun secondsToMillis(seconds: Int) =
    TimeUnit.SECONDS.toMillis(seconds.toLong())

/** Hands the result to the listener of requestKey on the parent fragment manager (kept until one listens). */
fun Fragment.setFragmentResult(requestKey: String, result: Bundle) =
    parentFragmentManager.setFragmentResult(requestKey, result)

/** Listens, while this fragment is started, for results of requestKey on the parent fragment manager. */
fun Fragment.setFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }
