package com.telnetro.readingsystem.base

import publication.ContentDocumentData
import publication.ContentDocumentFlowMode
import publication.ContentDocumentLayout
import publication.PageProgressionDirection
import publication.PdfOrientation
import publication.SyntheticSpreadBehavior

/**
 * A loaded publication (EPUB or PDF) as the reading system engine described it: its layout and
 * reading preferences, its metadata and its spine of content documents. A [ReaderPublication] is
 * created from it.
 */
interface Publication {
    val defaultLayout: ContentDocumentLayout

    val metadata: PublicationMetadata

    val pageProgressionDirection: PageProgressionDirection

    val preferredFlowMode: ContentDocumentFlowMode

    val preferredOrientation: PdfOrientation

    val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior

    val spine: List<ContentDocumentData>
}
