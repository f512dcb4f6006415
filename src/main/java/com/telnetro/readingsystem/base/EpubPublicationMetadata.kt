/*
 * Passes the metadata data to the base class and copies its unique identifier into a property that
 * can be reassigned.
 */
package com.telnetro.readingsystem.base

import metadata.EpubPublicationMetadataData
import publication.PublicationMetadataItem

class EpubPublicationMetadata(epubPublicationMetadataData: EpubPublicationMetadataData) : PublicationMetadata(epubPublicationMetadataData) {
    var uniqueIdentifier: PublicationMetadataItem? = epubPublicationMetadataData.uniqueIdentifier
}
