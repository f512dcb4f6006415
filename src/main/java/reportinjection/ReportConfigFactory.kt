package reportinjection

/** Provider of the player report configuration (app.report3.ReportPlayerBrokerConfiguration). */
typealias ReportConfigFactory = javax.inject.Provider<*>
