/*
 * Wraps PDF metadata as the shared PublicationMetadata type and adds nothing to it.
 */
package com.telnetro.readingsystem.base

import pdf.PdfMetadata

class PdfPublicationMetadata(pdfPublicationMetadataData: PdfMetadata) : PublicationMetadata(pdfPublicationMetadataData)
