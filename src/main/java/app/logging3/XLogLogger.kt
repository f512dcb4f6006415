package app.logging3

import android.content.Context
import android.os.Build
import app.instance.ReaderUtils
import app.lazy.LogSink
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import ro.echo.R

/**
 * Log sink that hands every record to XLog on one background thread.
 */
class XLogLogger : LogSink, CoroutineScope {
	override val coroutineContext:CoroutineContext
	override val minLevel:Int?
        get() = 2
    val config:LogConfig
    
    constructor(context:Context, config:LogConfig) {
        // A single-thread dispatcher runs the launched records one at a time, in submission order.
        coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        this.config = config
        val globalConfig = t4.a_2.a_3().run {
            a = 2
            b = "ro.echo"
            a()
        }
        val logConfig =  e5.a_2.a_3().apply {
            a = "${context.applicationInfo.dataDir}/files/logs" 
            b = HeaderFormatter().also { it.a = h5.`a_2$a`() }
            f = DeviceInfoFormatter(context)
            // MAX_LOG_AGE is 3 days, which is 259,200,000 ms.
            d = g5.b_2().also { it.a = MAX_LOG_AGE }
            // Splits the line pattern into the fillers of its parameters
            val flattener:u4.c_2 = u4.a_2()
            flattener.a = "{d} {l}/{t}: {m}"
            val parameters = ArrayList<String>(4)
            val matcher = u4.c_2.c.matcher("{d} {l}/{t}: {m}")
            while (matcher.find()) {
                parameters.add(matcher.group(1))
            }
            val fillers = ArrayList<u4.c_2.d_2>(parameters.size)
            for (parameter in parameters) {
                val wrapped = "{$parameter}"
                val trimmed = parameter.trim()
                // A name that is not recognised yields no filler and is dropped. If every name is
                // dropped, the check below throws.
                val filler:u4.c_2.d_2? = when {
                    // "d <format>" uses the given date format, while a bare "d" falls back to a
                    // format with milliseconds.
                    trimmed.startsWith("d ") && trimmed.length > 2 -> u4.c_2.a_2(wrapped, trimmed.substring(2))
                    trimmed == "d" -> u4.c_2.a_2(wrapped, "yyyy-MM-dd HH:mm:ss.SSS")
                    trimmed == "l" -> u4.c_2.b_2(wrapped, false)
                    trimmed == "L" -> u4.c_2.b_2(wrapped, true)
                    trimmed == "t" -> u4.c_2.e_2(wrapped)
                    trimmed == "m" -> u4.c_2.c_3(wrapped)
                    else -> null
                }
                if (filler != null) {
                    fillers.add(filler)
                }
            }
            flattener.b = fillers
            if (fillers.size == 0) {
                throw IllegalArgumentException("No recognizable parameter found in the pattern " + "{d} {l}/{t}: {m}")
            }
            e = flattener
            // Only slots that are still null receive a default.
            if (b == null) {
                b = ds.c_2()
            }
            if (c == null) {
                val backupStrategy = f5.b_2()
                // 1048576 is 1024 × 1024.
                backupStrategy.b = 1048576L
                val backup = b5.a_2()
                backup.b = backupStrategy
                c = backup
            }
            if (d == null) {
                d = g5.c_2()
            }
            if (f == null) {
                f = i5.a_2()
            }
        }

        // Registers the configuration and the file printer with XLog
        val printers = arrayOf<d5.a_2>(e5.a_2(logConfig))
        // A second initialisation only logs a notice, then overwrites the global config and
        // printers.
        if (t4.d_2.c) {
            a5.a_2.a.d("XLog is already initialized, do not initialize again")
        }
        t4.d_2.c = true
        t4.d_2.a = globalConfig
        t4.d_2.b = d5.b_2().also { it.a = printers }
    }

    /**
     * Levels 2 to 6 follow the android.util.Log priorities, from VERBOSE to ERROR. Every record
     * passes through formatMessage first.
     */
    override fun logVerbose(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().a(2, lineText)
    }
    
	override fun logDebug(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().a(3, lineText)
    }

	override fun logInfo(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().a(4, lineText)
    }

	override fun logWarn(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().a(5, lineText)
    }

	override fun logError(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().a(6, lineText)
    }

	override fun logVerboseWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
        t4.d_2.a(tag).a().b(2, lineText, cause)
    }
    
	override fun logDebugWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().b(3, lineText, cause)
    }

	override fun logInfoWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().b(4, lineText, cause)
    }

	override fun logWarnWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().b(5, lineText, cause)
    }

	override fun logErrorWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		t4.d_2.a(tag).a().b(6, lineText, cause)
    }
    
    /**
     * Returns at once without waiting for the record. Errors never reach the caller.
     */
    fun logOrSkip(key:Long?, block:() -> Unit) {
        launch {
            try {
                // Records carrying the failure key of this logger are skipped
                if ( key == null || (key and 0x0_00_43_51_cf) != 0x0_00_43_51_cf) block()
            } catch (e:Throwable) {
                // The report carries the key checked above, so if it reaches this sink again it is
                // skipped.
                ReaderUtils.logFailure(this, e, 0x4351cfL) { "Unable to process log record" }
            }
        }
    }
    
    class DeviceInfoFormatter : i5.a_2 {

        val context:Context

        constructor(context:Context) {
            this.context = context
        }

        /**
         * The version name, version code and build number are literals and are not read from the
         * package.
         */
        override fun H() {
            o(
        """
                App name: ${context.getString(R.string.app_name)}
                Version name: 1.5.0
                Version code: 21
                Build number: 55211
                Device model: ${Build.MODEL}
                Platform name: Android ${Build.VERSION.RELEASE}
                Incremental version: ${Build.VERSION.SDK_INT}
                """.trimIndent() )
        }
        
    }

    class HeaderFormatter : h5.a_2() {
        override fun a(logIntervalStartTime:Long):String {
            // The formatter is shared, so the time zone is reset to the current default on every
            // call. Example name: "ro.echo_<date>_1.5.0_21".
            val timeFormatter = a.get() as SimpleDateFormat
            timeFormatter.timeZone = TimeZone.getDefault()
            val formattedDate = timeFormatter.format(Date(logIntervalStartTime))
            return buildList<Any> {
                add("ro.echo")
                add(formattedDate)
                add("1.5.0")
                add(21)
            }.joinToString("_")
        }
    }

    companion object {
        
        val MAX_LOG_AGE = TimeUnit.DAYS.toMillis(3)

        @JvmStatic
        fun formatMessage(e:XLogLogger, message:String):String {    
            var replacer = HashReplacer(e.config)
            val matches = LogConfig.pattern.find(message)
            if (matches == null) return message
            val length = message.length
            val result = StringBuilder(length)
            var start = 0
            var current:MatchResult? = matches
            do {
                result.append(message, start, current!!.range.first)
                result.append(replacer(current))
                start = current.range.last + 1
                current = current.next()
            } while (start < length && current != null)
            if (start < length) {
                result.append(message, start, length)
            }
            return result.toString()
        }
    }
}
