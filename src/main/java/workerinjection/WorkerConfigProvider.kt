package workerinjection

/** Provider of the playback handler's state dispatcher (workerconfig.WorkerConfig). */
typealias WorkerConfigProvider = javax.inject.Provider<*>
