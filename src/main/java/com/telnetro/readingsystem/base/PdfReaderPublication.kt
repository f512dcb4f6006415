package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

/**
 * Timeline creation comes in two forms: one reports through onSuccess or onError, and a suspend
 * one returns a TelnetroResult. Both take a list of reader documents and an optional progress
 * callback that does nothing by default.
 */
interface PdfReaderPublication : ReaderPublication {

  /**
   * Document reading options.
   */
  var options: PdfReaderPublicationOptions

  /**
   * The publication metadata of the underlying source publication.
   */
  val sourcePublicationMetadata: PdfPublicationMetadata

  /**
   * Creates a [ContentPositionTimeline] for the whole publication, or selected
   * [ReaderDocument]s within the publication.
   *
   * @param onSuccess The callback that is invoked when the timeline has been created.
   * @param onError The callback that is invoked when creating the timeline fails.
   *
   * @see ContentPositionTimeline
   */
  fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    onSuccess: (ContentPositionTimeline) -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (progress: Double) -> Unit = {},
  )

  /**
   * Creates a [ContentPositionTimeline] for the whole publication, or selected
   * [ReaderDocument]s within the publication.
   *
   * @return The result of creating the [ContentPositionTimeline].
   *
   * @see ContentPositionTimeline
   */
  suspend fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, progressCallback: (progress: Double) -> Unit = {}): TelnetroResult<ContentPositionTimeline>
}
