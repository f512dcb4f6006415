/*
 * Turns a publication-loaded callback into a coroutine resume: it logs success through the
 * controller, then resumes the continuation with Result.Success holding the publication.
 */
package app.reader.telnetro

import result.Result
import com.telnetro.readingsystem.base.ReaderPublication
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.logInfo
import reader.ReaderEngineItem

internal class PublicationLoadedCallback(
    private val continuation: Continuation<Result<ReaderPublication>>,
    private val publication: ReaderEngineItem,
    private val loader: TelnetroReaderController
) : (ReaderPublication) -> Unit {
    override fun invoke(result: ReaderPublication) {
        loader.logInfo(PublicationLoadedMessage(publication))
        // A continuation may be resumed only once, so each instance may be invoked at most once.
        continuation.resume(Result.Success(result))
    }
}
