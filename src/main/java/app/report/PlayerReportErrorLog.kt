/*
 * Singleton function object that returns a fixed player report error message.
 */
package app.report

internal object PlayerReportErrorLog : () -> Any {

    override fun invoke(): Any {
        return "Unable to handle player report"
    }
}
