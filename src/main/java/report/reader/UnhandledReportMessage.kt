/*
 * Zero-argument function object that returns the same fixed message on every call.
 */
package report.reader

import kotlin.jvm.internal.Lambda

internal object UnhandledReportMessage : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "Unable to handle reader report"
    }
}
