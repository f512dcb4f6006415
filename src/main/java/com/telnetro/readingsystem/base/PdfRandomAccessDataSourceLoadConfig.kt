/*
 * Bundles the inputs for loading a PDF publication from a random-access data source. Only the data
 * source and the session options must be given, because both option sets have defaults.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import pdf.PdfPublicationOptions

class PdfRandomAccessDataSourceLoadConfig(
  val publicationDataSource: RandomAccessDataSource,
  val readingSessionOptions: ReadingSessionOptions,
  val readerPublicationOptions: PdfReaderPublicationOptions = PdfReaderPublicationOptions(),
  val publicationOptions: PdfPublicationOptions = PdfPublicationOptions(0),
)
