package readerclient

import app.inject2.Provider
import reader.ProgressSource
import reader.ReaderEngine
import reader.progress.ReaderProgressSource

/**
 * Provides the source of the reader's progress updates: one listening to the engine.
 */
class ReaderProgressProviderHolder(private val engine: javax.inject.Provider<ReaderEngine>) : Provider<ProgressSource> {
    override fun get(): ProgressSource = ReaderProgressSource(engine.get())
}
