package progressstore

import syncservice.ProgressSyncService

/** What a progress store tells when its access changes. */
typealias ProgressListener = ProgressSyncService.AccessListener
