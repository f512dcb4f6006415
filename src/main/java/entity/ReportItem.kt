package entity

/** A queued report row of the report dispatcher's database. */
typealias ReportItem = reporting.entity.ItemBuilder
