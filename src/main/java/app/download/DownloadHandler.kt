/*
 * Downloads a URL into a file and can resume from the file's current length with an HTTP Range
 * request. Each start, progress step, completion, pause, cancellation or failure is recorded in
 * the store. download wraps prepareDownload, which chooses the request, reads the response and
 * decides whether to skip or to write; performDownload opens the file and copyStream copies the
 * body in chunks while reporting percent. The activeDownloads map is shared state: putting a URL
 * in it makes the next cancel check throw. The value stored there chooses between a pause and a
 * cancel with deletion.
 */
package app.download

import cipher.Writer as Digest
import app.download2.DownloadState
import app.model.DownloadFailureReason
import logging.logDebug
import logging.logError
import logging.logInfo
import logging.logVerbose
import logging.logWarn
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import retrofit2.Response
import retrofit2.HttpException
import net.zendezo.DownloadApi
import okhttp3.ResponseBody

class DownloadHandler(
    private val downloadStateDispatcher: DownloadStore,
    private val downloadClient: DownloadApi,
) {
    /**
     * Keys are URLs that should stop; a true value means cancel and delete the file, and false
     * means pause and keep the partial file for a later resume.
     */
    val activeDownloads = ConcurrentHashMap<String, Boolean>()

    // Stops the download when it was marked for interruption, otherwise checks that the coroutine is still active
    suspend fun cancel(url: String) {
        if (activeDownloads.containsKey(url)) {
            logInfo { InterruptionPendingMessage(url) }
            // remove both reads the flag and clears the request, so one request stops one
            // download; a missing or false value counts as a pause.
            throw DownloadCancelledException(deleteFile = activeDownloads.remove(url) == true)
        }
        coroutineContext.ensureActive()
    }

    /**
     * Apart from coroutine cancellation, nothing thrown inside escapes; each outcome becomes a
     * DownloadState record for the url.
     */
    suspend fun download(
        url: String,
        targetFile: File,
        digestData: Digest.Factory?,
        tag: Any?,
    ) {
        try {
            downloadStateDispatcher.insertSegment(DownloadState.DownloadStarted(url, tag))
            prepareDownload(url, targetFile, digestData) { percent, currentBytes, totalBytes ->
                downloadStateDispatcher.updateProgress(url, percent, currentBytes, totalBytes)
            }
            downloadStateDispatcher.insertSegment(DownloadState.DownloadCompleted(url))
        } catch (throwable: Throwable) {
            when (throwable) {
                is CancellationException -> throw throwable

                is DownloadCancelledException -> {
                    // A failed deletion is only logged, and the cancelled state is recorded
                    // anyway.
                    if (throwable.deleteFile) {
                        runCatching {
                            targetFile.takeIf { it.exists() }?.delete()
                        }.onFailure { logError(it) { CleanupFailedMessage } }
                            .onSuccess { logDebug { CleanupDoneMessage } }
                        logDebug { "Active download cancelled" }
                        downloadStateDispatcher.insertSegment(DownloadState.DownloadCancelled(url))
                    } else {
                        logDebug { "Active download paused" }
                        downloadStateDispatcher.insertSegment(DownloadState.DownloadPaused(url))
                    }
                }

                else -> {
                    // IllegalStateException comes from the unknown-length check in
                    // prepareDownload, and HttpException from a non-successful response there;
                    // FileIoException wraps disk errors, so they are not reported as network
                    // failures.
                    val reason =
                        when (throwable) {
                            is IllegalStateException -> DownloadFailureReason.CONTENT_UNAVAILABLE
                            is FileIoException -> DownloadFailureReason.FILE_IO_FAILURE
                            is IOException -> DownloadFailureReason.NETWORK_FAILURE
                            is HttpException -> {
                                // Among HTTP failures, only 401 is told apart as UNAUTHORIZED.
                                if (throwable.code() == 401) {
                                    DownloadFailureReason.UNAUTHORIZED
                                } else {
                                    DownloadFailureReason.SERVER_RESPONSE_FAILURE
                                }
                            }

                            is GeneralSecurityException -> DownloadFailureReason.CRYPTO_FAILURE
                            else -> DownloadFailureReason.UNKNOWN
                        }
                    // Clears any pending interruption so that a retry of the same url is not
                    // stopped at once.
                    activeDownloads.remove(url)
                    logError(throwable) { "Download error for item $url" }
                    downloadStateDispatcher.insertSegment(DownloadState.DownloadFailed(url, reason, throwable))
                }
            }
        }
    }

    private suspend fun prepareDownload(
        url: String,
        targetFile: File,
        digestData: Digest.Factory?,
        onProgress: ((Int, Long, Long) -> Unit)?,
    ): File {
        logInfo { InitiationMessage(url) }
        cancel(url)
        val fileExists = targetFile.exists()
        // The bytes already on disk become the resume offset; for example, 500 bytes gives the
        // header "bytes=500-".
        val byteLength = if (fileExists) targetFile.length() else 0L
        if (fileExists) {
            logDebug { ExistingFileLengthMessage(byteLength) }
        } else {
            logDebug { FileNotExistsMessage }
        }

        var startingByte = 0L
        val responseData =
            if (byteLength <= 0L) {
                downloadClient.download(url)
            } else {
                startingByte = byteLength
                downloadClient.downloadRange(url, "bytes=$startingByte-")
            }

        logDebug { StartRequestMessage(Ref.LongRef().also { it.element = startingByte }) }
        // A second check after the request lets an interruption that arrived during the call stop
        // the download before any byte is written.
        cancel(url)
        val contentLength = responseData.body()?.contentLength()
        logDebug { ContentLengthMessage(contentLength) }

        val downloadResult =
            when {
                // A zero length means nothing is left to fetch, and the file is left as it is.
                contentLength == 0L -> {
                    logWarn { NoContentLeftMessage }
                    DownloadResult.Ignored
                }

                // 416 means the requested offset lies past the end of the resource, so the
                // download is skipped instead of failing.
                responseData.code() == 416 -> {
                    logWarn { OffsetOutOfRangeMessage }
                    DownloadResult.Ignored
                }

                !responseData.isSuccessful -> {
                    throw HttpException(responseData)
                }

                else -> {
                    // A missing body or an unknown length (-1) raises IllegalStateException, which
                    // download reports as CONTENT_UNAVAILABLE.
                    if (contentLength == null || contentLength == -1L) {
                        error("No content available to download")
                    }
                    when {
                        // For a partial response the bounds come from Content-Range: "bytes
                        // 500-999/1000" gives DataBounds(500, 999, 1000). A non-numeric total
                        // falls back to startingByte + contentLength.
                        responseData.code() == 206 -> {
                            logDebug { ContinuingDownloadMessage }
                            val totalSize = "${responseData.headers()["Content-Range"]}"
                            // Extracting data about bytes size (e.g. "bytes 0-1/1")
                            val matcher = Pattern.compile("bytes ([0-9]*)-([0-9]*)/([0-9]*)").matcher(totalSize)
                            val dataBounds =
                                if (matcher.find()) {
                                    DataBounds(matcher.group(1)?.toLong() ?: 0, matcher.group(2)?.toLong() ?: 0, matcher.group(3)?.toLongOrNull() ?: (startingByte + contentLength))
                                } else {
                                    DataBounds(0, 0, 0)
                                }

                            DownloadResult.Success(dataBounds)
                        }

                        // The server sent the whole resource instead of a range; if it is no
                        // longer than the bytes on disk, the file counts as complete. For example,
                        // 1000 bytes on disk and a length of 1000 skips the download.
                        responseData.code() == 200 && contentLength <= startingByte -> {
                            logInfo { AlreadyLoadedMessage }
                            DownloadResult.Ignored
                        }

                        else -> {
                            logDebug { NewDownloadMessage }
                            if (startingByte > 0) {
                                logError { NoRangeSupportMessage }
                            }
                            // The full body is written from byte zero, so the old partial file is
                            // deleted before it is written again.
                            if (targetFile.exists()) {
                                logDebug { RemoveExistingFileMessage }
                                targetFile.delete()
                            }
                            DownloadResult.Success(DataBounds(0, contentLength, contentLength))
                        }
                    }
                }
            }
        when (downloadResult) {
            is DownloadResult.Success -> performDownload(downloadResult.dataBounds, responseData, url, targetFile, digestData, onProgress)
            DownloadResult.Ignored -> logVerbose { SkipDownloadMessage }
        }
        // The same targetFile is returned whether it was written or skipped.
        return targetFile
    }

    private suspend fun performDownload(
        dataBounds: DataBounds,
        responseData: Response<ResponseBody>,
        url: String,
        targetFile: File,
        digestData: Digest.Factory?,
        onProgress: ((Int, Long, Long) -> Unit)?,
    ) {
        logDebug { "Getting range from ${dataBounds.startingByte} to ${dataBounds.endingByte} of ${dataBounds.totalBytes} bytes" }
        val body =
            responseData.body() ?: run {
                logWarn { "Nothing to download" }
                return
            }

        try {
            // Append mode is used only when resuming, so new bytes follow the existing part;
            // otherwise the file is truncated.
            FileOutputStream(targetFile, dataBounds.startingByte > 0).use { outputStream ->
                copyStream(dataBounds, body, url, outputStream, digestData, onProgress)
            }
            logInfo { "Download complete" }
        } catch (fnfe: FileNotFoundException) {
            // FileNotFoundException is an IOException, so wrapping it keeps an unopenable file
            // from being classed as a network failure.
            throw FileIoException(fnfe)
        }
    }

    private suspend fun copyStream(
        dataBounds: DataBounds,
        body: ResponseBody,
        url: String,
        outputStream: FileOutputStream,
        digestData: Digest.Factory?,
        onProgress: ((Int, Long, Long) -> Unit)?,
    ) {
        // The digest is created at the resume offset, so it continues from the bytes already on
        // disk.
        val messageDigest = digestData?.withOffset(dataBounds.startingByte)

        var currentProgress = dataBounds.startingByte
        // Progress starts at the offset: 500 of 1000 bytes reports 50 before the first read.
        var percent = (currentProgress * 100 / dataBounds.totalBytes).toInt()
        onProgress?.invoke(percent, currentProgress, dataBounds.totalBytes)

        val buffer = ByteArray(64 * 1024)

        body.byteStream().use { stream ->
            var read = stream.read(buffer)
            while (read != -1) {
                cancel(url)
                currentProgress += read
                val newPercentValue = (currentProgress * 100 / dataBounds.totalBytes).toInt()
                // The callback fires only when the whole percent rises, so reads that add less
                // than one percent report nothing.
                if (newPercentValue > percent) {
                    percent = newPercentValue
                    onProgress?.invoke(percent, currentProgress, dataBounds.totalBytes)
                }

                // Each chunk goes to the digest before the file, with the same count of bytes.
                messageDigest?.write(buffer, read)
                try {
                    outputStream.write(buffer, 0, read)
                } catch (ioException: IOException) {
                    throw FileIoException(ioException)
                }
                // Checking after the write means a pause leaves only whole chunks on disk, so the
                // file length gives the next resume offset.
                cancel(url)

                read = stream.read(buffer)
            }
        }
    }

    /**
     * Offsets in bytes; only startingByte and totalBytes drive writing and progress, and
     * endingByte is only logged.
     */
    private data class DataBounds(val startingByte: Long, val endingByte: Long, val totalBytes: Long)

    private class FileIoException(throwable: Throwable) : Exception(throwable)

    /**
     * deleteFile carries the flag taken from activeDownloads, so download can tell cancel from
     * pause.
     */
    private class DownloadCancelledException(val deleteFile: Boolean) : Exception("Download cancelled")

    /**
     * Success carries the bounds to write; Ignored means the response needs no writing.
     */
    private sealed class DownloadResult {
        data class Success(val dataBounds: DataBounds) : DownloadResult()

        object Ignored : DownloadResult()
    }
}
