package app.reader

import app.data.MediaProgressEntity
import app.mapping.build
import app.model.ReaderProgress

/**
 * The remote counterpart of ContentMappers.readerProgressMapper: progress needs both the remote
 * selector and the remote ratio, either missing gives null.
 */
internal val remoteReaderProgressMapper = build<MediaProgressEntity, ReaderProgress?> {
    val selector = remotePositionSelector
    val ratio = remotePositionRatio
    if (selector != null && ratio != null) ReaderProgress(selector, ratio.toFloat()) else null
}
