/*
 * Exposes a ReportEmitter as a ReportBroker by forwarding init to it unchanged.
 */
package app.report

import app.emitter.ReportBroker
import app.emitter.ReportEmitter

internal class PlayerReportEmitterAdapter(private val emitter: ReportEmitter) : ReportBroker {

    override fun init() {
        emitter.init()
    }
}
