package app.di2

import app.report3.ReportPlayerBrokerConfiguration

/** The player report's metadata provider under the name CaseProvider (kind 2) reads it by. */
internal val ReportPlayerBrokerConfiguration.playerReportProvider get() = reportMetadataProvider
