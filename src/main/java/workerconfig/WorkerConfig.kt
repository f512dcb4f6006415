package workerconfig

/** The playback handler's state dispatcher under the name the handler's factory uses. */
typealias WorkerConfig = engine.StateDispatcher
