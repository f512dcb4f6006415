/*
 * Writes log records to dated files through XLog, as a sink for the app's logger. Each level
 * method hands its work to logOrSkip, which queues it on one background thread. There it drops
 * records that carry this sink's failure key, and formatMessage hashes the text after "?" in each
 * LogConfig.pattern match. The constructor sets XLog's global config and file printer, so it must
 * run before any record is written. DeviceInfoFormatter heads each new file, and HeaderFormatter
 * names the files.
 */
package app.logging3

import android.content.Context
import android.os.Build
import app.instance.ReaderUtils
import app.lazy.LogSink
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.elvishew.xlog.printer.file.writer.SimpleWriter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import ro.echo.R

class XLogLogger : LogSink, CoroutineScope {
	override val coroutineContext:CoroutineContext
	/**
	 * Asks for every level from verbose (2) up to error (6), the level numbers the methods below
	 * pass to XLog.
	 */
	override val minLevel:Int?
        get() = 2
    val config:LogConfig
    
    constructor(context:Context, config:LogConfig) {
        // A single thread runs every queued record, so records are written in the order they are
        // launched and off the caller's thread.
        coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        this.config = config
        // The global level is also 2, so XLog filters out nothing that the methods below send.
        val globalConfig = LogConfiguration.Builder().logLevel(2).tag("ro.echo").build()
        // MAX_LOG_AGE is 3 days, which is 259,200,000 ms. Files are backed up at 1 MB (the
        // builder's default).
        val filePrinter = FilePrinter.Builder("${context.applicationInfo.dataDir}/files/logs")
            .fileNameGenerator(HeaderFormatter())
            .writer(DeviceInfoFormatter(context))
            .cleanStrategy(FileLastModifiedCleanStrategy(MAX_LOG_AGE))
            .flattener(PatternFlattener("{d} {l}/{t}: {m}"))
            .build()

        // Registers the configuration and the file printer with XLog. A second initialisation
        // only logs a notice, then overwrites the global config and printers.
        XLog.init(globalConfig, filePrinter)
    }

    /**
     * Each level method builds a one-off XLog logger for the tag and logs at its number: 2
     * verbose, 3 debug, 4 info, 5 warn, 6 error. The WithCause variants also pass the throwable.
     */
    override fun logVerbose(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(2, lineText)
    }
    
	override fun logDebug(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(3, lineText)
    }

	override fun logInfo(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(4, lineText)
    }

	override fun logWarn(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(5, lineText)
    }

	override fun logError(tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(6, lineText)
    }

	override fun logVerboseWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
        XLog.tag(tag).build().log(2, lineText, cause)
    }
    
	override fun logDebugWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(3, lineText, cause)
    }

	override fun logInfoWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(4, lineText, cause)
    }

	override fun logWarnWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(5, lineText, cause)
    }

	override fun logErrorWithCause(cause:Throwable,tag:String, text:String, key:Long?) = logOrSkip(key) {
        val lineText = formatMessage(this, text)
		XLog.tag(tag).build().log(6, lineText, cause)
    }
    
    /**
     * Returns at once. The block runs later on the logger thread, and any throwable it raises is
     * caught there and does not reach the caller.
     */
    fun logOrSkip(key:Long?, block:() -> Unit) {
        launch {
            // A key is dropped only if it has all the bits of 0x4351cf set: 0x4351cf and 0x14351cf
            // are dropped, while 0x4351ce and null are logged.
            try {
                // Records carrying the failure key of this logger are skipped
                if ( key == null || (key and 0x0_00_43_51_cfL) != 0x0_00_43_51_cfL) block()
            } catch (e:Throwable) {
                // The failure is reported with this logger's own key, so if the report comes back
                // to this sink, logOrSkip drops it instead of looping.
                ReaderUtils.logFailure(this, e, 0x4351cfL) { "Unable to process log record" }
            }
        }
    }
    
    /**
     * Writes a device and build header at the top of every new log file, before any records.
     */
    class DeviceInfoFormatter : SimpleWriter {

        val context:Context

        constructor(context:Context) {
            this.context = context
        }

        override fun onNewFileCreated(file: File) {
            appendLog(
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

    /**
     * Names each log file from the day of logIntervalStartTime plus the fixed app name and
     * version, joined with underscores.
     */
    class HeaderFormatter : DateFileNameGenerator() {
        override fun generateFileName(logLevel:Int, logIntervalStartTime:Long):String {
            // The time zone is the current default on every call. Example name:
            // "ro.echo_<date>_1.5.0_21".
            val timeFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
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
            // A new HashReplacer is built for each message around this logger's config.
            var replacer = HashReplacer(e.config)
            val matches = LogConfig.pattern.find(message)
            // A message with no match is returned as the same string, with no copy made.
            if (matches == null) return message
            val length = message.length
            val result = StringBuilder(length)
            var start = 0
            var current:MatchResult? = matches
            // Copies the text before each match, then its replacement, and moves start past the
            // match. If the pattern matches "a?b" in "get a?b now", covering 4..6, then "get " is
            // copied, followed by "a*" and the hash, and start becomes 7.
            do {
                result.append(message, start, current!!.range.first)
                result.append(replacer(current))
                start = current.range.last + 1
                current = current.next()
            } while (start < length && current != null)
            // Copies whatever follows the last match, which is " now" in that example.
            if (start < length) {
                result.append(message, start, length)
            }
            return result.toString()
        }
    }
}
