package com.telnetro.readingsystem.base

import publication.PublicationMetadata2
import publication.PublicationMetadataItem

/**
 * The metadata of a [Publication], built from the metadata data the engine sent. [all] holds every
 * item; the index lists point into it.
 */
open class PublicationMetadata(data: PublicationMetadata2) {
    val all: List<PublicationMetadataItem> = data.all

    val identifiers: List<PublicationMetadataItem> = data.identifierIndexes.mapNotNull { all.getOrNull(it) }

    val languages: List<PublicationMetadataItem> = data.languageIndexes.mapNotNull { all.getOrNull(it) }

    val titles: List<PublicationMetadataItem> = data.titleIndexes.mapNotNull { all.getOrNull(it) }
}
