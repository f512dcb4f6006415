package app.instance

import android.content.Context
import android.util.Log
import app.logging2.Logger2
import app.reader.telnetro.ApplyDefaultFontCoroutine
import com.telnetro.readingsystem.base.ReaderView
import java.io.File
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.math.hypot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ReaderUtils : q3.a_2 {

    override fun a(key: m3.f_2): File? {
        return null
    }

    override fun b(key: m3.f_2, value: o3.g_2) {
    }

    companion object {
        @JvmField
        var debugMode: Boolean? = null
        /**
         * Reading before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        @JvmStatic
        suspend fun applyDefaultFont(readerView: ReaderView) {
            withContext(Dispatchers.Main, ApplyDefaultFontCoroutine(readerView))
        }

        // Makes the backing builder read-only and falls back to g_2.c when it holds nothing.
        @JvmStatic
        fun build(tocMap: wf.g_2): wf.g_2 {
            var builder = tocMap.a
            builder.b()
            builder.r = true

            var readerTOC = tocMap
            if (builder.n <= 0)
                readerTOC = wf.g_2.c

            return readerTOC
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Example: (0, 0) to (3, 4) gives 5; computed in double, then narrowed to Float.
            return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        val String.withTrailingSlash: String
            get() {
                require("/".isNotEmpty()) { "Suffix should not be empty" }
                // Example: "a" becomes "a/", "a/" stays and "" becomes "/".
                return if (endsWith("/")) this else this + "/"
            }

        @JvmStatic
        inline fun <T : Enum<T>> enumEntries(entries: Array<T>): cg.b_2<T> {
            return cg.b_2(entries)
        }

        @JvmStatic
        fun z2.v_2.toBounds(): z2.m_2 {
            return z2.m_2(this.a, this.t)
        }

        @JvmStatic
        fun tagFor(`object`: Any): String {
            // Anonymous classes have an empty simple name, so they fall back to "Log".
            return `object`.javaClass.simpleName.takeUnless { it.isBlank() } ?: "Log"
        }

        // Claims the reusable continuation held by a dispatched continuation, or creates a new one.
        @JvmStatic
        fun <T> acquireSlot(continuation: Continuation<T>): rg.k_2<T> {
            if (continuation !is wg.i_2<*>) {
                return rg.k_2(1, continuation)
            }
            var claimedSlot: rg.k_2<T>? = null
            // Loops until it claims a slot with compareAndSet or marks an empty state claimed; a
            // claimed or Throwable state is read again.
            loop@ while (true) {
                val state = wg.i_2.m.get(continuation)
                val claimed = wg.j_2.b
                if (state == null) {
                    wg.i_2.m.set(continuation, claimed)
                    break
                }
                if (state is rg.k_2<*>) {
                    // Retries while the state is still the same object; once it changes, the outer
                    // loop re-reads it.
                    do {
                        if (wg.i_2.m.compareAndSet(continuation, state, claimed)) {
                            @Suppress("UNCHECKED_CAST")
                            claimedSlot = state as rg.k_2<T>
                            break@loop
                        }
                    } while (wg.i_2.m.get(continuation) === state)
                    continue
                }
                if (state !== claimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (claimedSlot != null) {
                val slotState = rg.k_2.l.get(claimedSlot)
                // A slot whose state is rg.u_2 with non-null d is not reused: s() runs and a fresh
                // one is built below.
                if (slotState is rg.u_2 && slotState.d != null) {
                    claimedSlot.s()
                } else {
                    // reset the claimed continuation for reuse
                    rg.k_2.k.set(claimedSlot, 536870911)
                    rg.k_2.l.set(claimedSlot, rg.b_2.a)
                    return claimedSlot
                }
            }
            return rg.k_2(2, continuation)
        }

        @JvmStatic
        fun levelName(level: Int): String = when (level) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> if (level < Log.VERBOSE) "V-${Log.VERBOSE - level}" else "E+${level - Log.ERROR}"
        }

        @JvmStatic
        fun logDebug(`object`: Any, message: () -> String) = Logger2.log(Log.DEBUG, tagFor(`object`), null, message, null)

        @JvmStatic
        fun logError(`object`: Any, message: () -> String) = Logger2.log(Log.ERROR, tagFor(`object`), null, message, null)

        @JvmStatic
        fun logError(`object`: Any, e: Throwable?, limitId: Long? = null, message: () -> String, tag: String = tagFor(`object`)) = Logger2.log(Log.ERROR, tag, limitId, message, e)

        @JvmStatic
        fun logInfo(`object`: Any, message: () -> String) = Logger2.log(Log.INFO, tagFor(`object`), null, message, null)

        @JvmStatic
        fun logVerbose(`object`: Any, message: () -> String) = Logger2.log(Log.VERBOSE, tagFor(`object`), null, message, null)

        @JvmStatic
        fun logWarn(`object`: Any, message: () -> String) = Logger2.log(Log.WARN, tagFor(`object`), null, message, null)

        @JvmStatic
        fun mergeStyles(dest: l7.f_2?, styleNames: Array<String>?, styles: Map<String, l7.f_2?>): l7.f_2? = if (dest == null) {
            when {
                styleNames == null -> null
                styleNames.size == 1 -> styles[styleNames[0]]
                styleNames.size > 1 -> l7.f_2().also { newStyle -> styleNames.forEach { newStyle.a(styles[it]) } }
                else -> null
            }
        } else {
            if (styleNames != null && styleNames.size == 1) dest.also { it.a(styles[styleNames[0]]) }
            else if (styleNames != null && styleNames.size > 1) dest.also { styleNames.forEach { dest.a(styles[it]) } }
            else dest
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> = if (elements.isNotEmpty()) elements.toSet() else emptySet()

        // Removes matching elements after toIndex, then every element from fromIndex up to toIndex - 1.
        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, f: aa.f_2<Any?>, fromIndex: Int, toIndex: Int) {
            // Both passes go downward so removals never shift unvisited indices, and the tail goes
            // first; toIndex itself is kept. Six elements, from 1, to 3: tests 5 and 4, removes 2
            // and 1.
            for (pos in list.size - 1 downTo toIndex + 1) {
                if (f.apply(list[pos])) {
                    list.removeAt(pos)
                }
            }
            for (pos in toIndex - 1 downTo fromIndex) list.removeAt(pos)
        }
    }
}
