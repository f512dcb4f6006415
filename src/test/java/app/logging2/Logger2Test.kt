/*
 * Checks how Logger2 routes log calls to registered sinks. Each sink's minLevel filters the levels
 * it receives, and the tag comes from the calling object's class. The message lambda runs only
 * when some sink accepts the level. Logger2 keeps its sinks and default level as global state, so
 * every test starts and ends with them reset.
 */
package app.logging2

import android.util.Log
import app.lazy.LogSink
import logging.logDebug
import logging.logError
import logging.logVerbose
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

class Logger2Test {

    /**
     * Writes each record as level letter, tag and text, and a null minLevel takes every level. Of
     * the writers that take a cause, only the error one records, adding the key and keeping the
     * throwable.
     */
    private class RecordingSink(override val minLevel: Int?) : LogSink {
        val records = mutableListOf<String>()
        var cause: Throwable? = null
        override fun logVerbose(tag: String, text: String, key: Long?) { records += "V/$tag: $text" }
        override fun logDebug(tag: String, text: String, key: Long?) { records += "D/$tag: $text" }
        override fun logInfo(tag: String, text: String, key: Long?) { records += "I/$tag: $text" }
        override fun logWarn(tag: String, text: String, key: Long?) { records += "W/$tag: $text" }
        override fun logError(tag: String, text: String, key: Long?) { records += "E/$tag: $text" }
        override fun logVerboseWithCause(cause: Throwable, tag: String, text: String, key: Long?) = Unit
        override fun logDebugWithCause(cause: Throwable, tag: String, text: String, key: Long?) = Unit
        override fun logInfoWithCause(cause: Throwable, tag: String, text: String, key: Long?) = Unit
        override fun logWarnWithCause(cause: Throwable, tag: String, text: String, key: Long?) = Unit
        override fun logErrorWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
            this.cause = cause
            records += "E!/$tag: $text @$key"
        }
    }

    /**
     * An empty class whose simple name, Reader, becomes the tag.
     */
    private class Reader

    @Before
    fun clearSinks() {
        Logger2.sinkState.set(null)
        Logger2.defaultLevel = 0
    }

    @After
    fun restoreSinks() = clearSinks()

    @Test
    fun recordsGoToEachSinkFromItsOwnThresholdUpTaggedByTheirSubject() {
        val all = RecordingSink(null)
        val errorsOnly = RecordingSink(Log.ERROR)
        Logger2.addSink(all)
        Logger2.addSink(errorsOnly)

        Reader().logDebug { "opened" }
        Reader().logError { "failed" }

        assertEquals(listOf("D/Reader: opened", "E/Reader: failed"), all.records)
        assertEquals(listOf("E/Reader: failed"), errorsOnly.records)
    }

    @Test
    fun theMessageIsNotBuiltWhenNoSinkTakesTheLevel() {
        Logger2.addSink(RecordingSink(Log.WARN))
        var built = false

        // Log.VERBOSE is below WARN, so no sink takes the record and the lambda that would set
        // built is never called.
        Reader().logVerbose { built = true; "skipped" }

        assertFalse(built)
    }

    @Test
    fun aThrowableAndItsOriginKeyGoToTheCauseWriterAndMessageObjectsAreResolved() {
        val sink = RecordingSink(null)
        Logger2.addSink(sink)
        val failure = IllegalStateException("boom")
        val message: () -> Any = { "Unable to load" }

        // The lambda returns another function rather than a string. The recorded text shows that
        // Logger2 invokes it to get the message.
        Reader().logError(failure, 7L) { message }

        assertEquals(listOf("E!/Reader: Unable to load @7"), sink.records)
        assertSame(failure, sink.cause)
    }

    @Test
    fun aLevelWithoutHandlerIsRedirectedToTheErrorWriter() {
        val sink = RecordingSink(null)
        Logger2.addSink(sink)

        // LogSink has no assert writer, so a Log.ASSERT record lands in logError, without a cause.
        Logger2.log(Log.ASSERT, "Tag", null, { "fatal" }, null)

        assertEquals("E/Tag: fatal", sink.records.last())
    }
}
