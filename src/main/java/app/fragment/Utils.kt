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
import androidx.fragment.app.h0_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.p_2
import androidx.fragment.app.z_2
import qg.d_2
import rg.s_2

@JvmField
var storedValue: Long = 0L

fun createBehaviorSubject(): s_2<Any?> {
    val s = s_2<Any?>(true)
    s.W(null)
    return s
}

infix fun Throwable.addSuppressedException(exception: Throwable): Unit =
    when {
        // A throwable is never added as suppressed to itself.
        this !== exception -> dg.b_2.a.a(this, exception)
        else -> Unit
    }

fun clampFloat(value: Float, min: Float, max: Float): Float =
    if (value < min) min else if (value > max) max else value

fun clampInt(value: Int, min: Int, max: Int): Int =
    if (value < min) min else if (value > max) max else value

fun convertDuration(
    sourceDuration: Long,
    sourceUnit: d_2,
    targetUnit: d_2
): Long = targetUnit.a.convert(sourceDuration, sourceUnit.a)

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
            is nf.a_2 -> o.let(c::cast)
            is nf.b_2 ->
                castComponent(c, o.c())
            else -> throw IllegalStateException(String.format("Given component holder %s does not "
                    + "implement %s or %s", o!!.javaClass, nf.a_2::class.java,
                    nf.b_2::class.java))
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

fun p_2.setFragmentResult(requestKey: String, result: Bundle) {
    val fragmentManager = v()
    val resultRequest = fragmentManager.l[requestKey]
    if (resultRequest != null) {
        // The listener only runs while its lifecycle is at least STARTED. Otherwise the result is
        // kept in k under the same key.
        if (resultRequest.b.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            resultRequest.b(result, requestKey)
        } else {
            fragmentManager.k[requestKey] = result
        }
    } else {
        fragmentManager.k[requestKey] = result
    }
    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
        Log.v("FragmentManager",
                "Setting fragment result with key $requestKey and result $result")
    }
}

fun p_2.setFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) {
    val fragmentManager = v()
    val resultListener = z_2(listener, 0)
    val lifecycle: Lifecycle = lifecycle
    // A destroyed lifecycle never gets a listener registered.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }

    val observer = i0_2(fragmentManager, requestKey, resultListener, lifecycle)
    val newResultListener = h0_2.n_2(lifecycle, resultListener, observer)

    // Only one listener is kept per key. The observer of a replaced listener is taken off its
    // lifecycle.
    val existing = fragmentManager.l.put(requestKey, newResultListener)
    existing?.b?.removeObserver(existing.d)

    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
        Log.v("FragmentManager",
                "Setting FragmentResultListener with key $requestKey " +
                        "lifecycleOwner $lifecycle and listener $resultListener")
    }

    // addObserver dispatches the current state at once, so the map entry must already be in place.
    lifecycle.addObserver(observer)
}
