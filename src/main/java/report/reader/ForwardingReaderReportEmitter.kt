/*
 * Adapts a ReportEmitter to ReaderReportForwarder, passing start through unchanged.
 */
package report.reader

import broker.ReaderReportForwarder
import broker.ReportEmitter

class ForwardingReaderReportEmitter(private val emitter: ReportEmitter) : ReaderReportForwarder {
    override fun start() {
        emitter.start()
    }
}
