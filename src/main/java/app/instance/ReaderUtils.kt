/*
 * Extends Glide's DiskCacheAdapter, which stores nothing, and gathers static helpers in its
 * companion: a point distance, a trailing-slash extension, log tag and level naming, set builders
 * and logging calls. Each log function forwards to Logger2.log with a level, a tag taken from the
 * subject's class, an optional limit key, a lazy message and an optional throwable.
 */
package app.instance

import android.content.Context
import android.util.Log
import app.logging2.Logger2
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import java.util.Collections
import kotlin.math.hypot

/**
 * A disk cache that keeps nothing, and the logging entry points called as ReaderUtils.logX(subject, ...).
 */
open class ReaderUtils : DiskCacheAdapter() {

    companion object {
        @JvmField
        var debugMode: Boolean? = null
        /**
         * Must be assigned before it is first read, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Euclidean distance computed in double precision, so (0,0) to (3,4) gives 5.
            return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        val String.withTrailingSlash: String
            get() {
                require("/".isNotEmpty()) { "Suffix should not be empty" }
                // For example "a" becomes "a/", while "a/" is returned unchanged.
                return if (endsWith("/")) this else this + "/"
            }

        @JvmStatic
        fun tagFor(`object`: Any): String {
            // Anonymous classes have an empty simple name, so they fall back to the tag "Log".
            return `object`.javaClass.simpleName.takeUnless { it.isBlank() } ?: "Log"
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
        fun logVerbose(plugin: Any?, message: () -> Any?) = Logger2.log(Log.VERBOSE, tagOf(plugin), null, message, null)

        @JvmStatic
        fun logDebug(plugin: Any?, message: () -> Any?) = Logger2.log(Log.DEBUG, tagOf(plugin), null, message, null)

        @JvmStatic
        fun logInfo(plugin: Any?, message: () -> Any?) = Logger2.log(Log.INFO, tagOf(plugin), null, message, null)

        @JvmStatic
        fun logWarn(plugin: Any?, message: () -> Any?) = Logger2.log(Log.WARN, tagOf(plugin), null, message, null)

        @JvmStatic
        fun logWarning(plugin: Any?, message: () -> Any?) = logWarn(plugin, message)

        /**
         * These shorter overloads pass no limit key and no throwable.
         */
        @JvmStatic
        fun logError(plugin: Any?, message: () -> Any?) = Logger2.log(Log.ERROR, tagOf(plugin), null, message, null)

        /** limitId is the origin key a sink may use to skip the record. */
        @JvmStatic
        fun logError(plugin: Any?, throwable: Throwable?, limitId: Long? = null, logMessage: () -> Any?) =
            Logger2.log(Log.ERROR, tagOf(plugin), limitId, logMessage, throwable)

        @JvmStatic
        fun logException(plugin: Any?, throwable: Throwable?, logMessage: () -> Any?) =
            logError(plugin, throwable, null, logMessage)

        @JvmStatic
        fun logFailure(plugin: Any?, throwable: Throwable?, limitId: Long?, logMessage: () -> Any?) =
            logError(plugin, throwable, limitId, logMessage)

        /**
         * A null subject logs under the tag "Log".
         */
        private fun tagOf(plugin: Any?): String = if (plugin == null) "Log" else tagFor(plugin)

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> = if (elements.isNotEmpty()) elements.toSet() else emptySet()
    }
}
