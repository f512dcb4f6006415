@file:JvmName("LogExtensions")

package logging

import android.util.Log
import app.logging2.Logger2

/*
 * Logging helpers used all over the app. The receiver (or the subject) names the record's tag;
 * the message is a supplier, called only when a sink takes the record, and may return a log
 * message object in turn. limitId is the origin key a sink may use to skip the record.
 */

internal fun logTagOf(subject: Any?): String =
    subject?.javaClass?.simpleName?.takeUnless { it.isBlank() } ?: "Log"

private fun log(level: Int, subject: Any?, throwable: Throwable?, limitId: Long?, message: () -> Any?) =
    Logger2.log(level, logTagOf(subject), limitId, message, throwable)

fun Any?.logVerbose(message: () -> Any?) = log(Log.VERBOSE, this, null, null, message)

fun Any?.logVerbose(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.VERBOSE, this, throwable, limitId, message)

@JvmName("logVerboseOf")
fun logVerbose(subject: Any?, message: () -> Any?) = log(Log.VERBOSE, subject, null, null, message)

fun Any?.logDebug(message: () -> Any?) = log(Log.DEBUG, this, null, null, message)

fun Any?.logDebug(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.DEBUG, this, throwable, limitId, message)

@JvmName("logDebugOf")
fun logDebug(subject: Any?, message: () -> Any?) = log(Log.DEBUG, subject, null, null, message)

fun Any?.logInfo(message: () -> Any?) = log(Log.INFO, this, null, null, message)

fun Any?.logInfo(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.INFO, this, throwable, limitId, message)

@JvmName("logInfoOf")
fun logInfo(subject: Any?, message: () -> Any?) = log(Log.INFO, subject, null, null, message)

fun Any?.logWarn(message: () -> Any?) = log(Log.WARN, this, null, null, message)

fun Any?.logWarn(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.WARN, this, throwable, limitId, message)

@JvmName("logWarnOf")
fun logWarn(subject: Any?, message: () -> Any?) = log(Log.WARN, subject, null, null, message)

fun Any?.logWarning(message: () -> Any?) = logWarn(message)

@JvmName("logWarningOf")
fun logWarning(subject: Any?, message: () -> Any?) = logWarn(subject, message)

fun Any?.logError(message: () -> Any?) = log(Log.ERROR, this, null, null, message)

fun Any?.logError(throwable: Throwable?, limitId: Long? = null, messageSupplier: () -> Any?) =
    log(Log.ERROR, this, throwable, limitId, messageSupplier)

@JvmName("logErrorOf")
fun logError(subject: Any?, message: () -> Any?) = log(Log.ERROR, subject, null, null, message)

@JvmName("logErrorOf")
fun logError(subject: Any?, throwable: Throwable?, details: () -> Any?) =
    log(Log.ERROR, subject, throwable, null, details)

/** An error record with its throwable. */
fun Any?.logException(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.ERROR, this, throwable, limitId, message)

/** An error record with its throwable. */
fun Any?.logThrowable(throwable: Throwable?, limitId: Long? = null, message: () -> Any?) =
    log(Log.ERROR, this, throwable, limitId, message)

/** A record of the debug level. */
fun Any?.logMessage(message: () -> Any?) = log(Log.DEBUG, this, null, null, message)
