package local

/** The report dispatcher's local store: its database's DAO. */
typealias ReportLocalDataSource = dao.DispatchInfoDao
