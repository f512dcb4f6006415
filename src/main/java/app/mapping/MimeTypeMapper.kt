/*
 * Maps a MIME type to a reader publication type: EPUB and PDF match case-insensitively, and null
 * or any other string yields null.
 */
package app.mapping

import reader.ItemPublicationType

object MimeTypeMapper : (String?) ->  ItemPublicationType? {
    override fun invoke(mimeType: String?): ItemPublicationType? {
       return if (mimeType == null) {
            null
        } else if (mimeType.equals("application/epub+zip", ignoreCase = true)) {
            ItemPublicationType.EPUB
        } else if (mimeType.equals("application/pdf", ignoreCase = true)) {
            ItemPublicationType.PDF
        } else {
            null
        }
    }

}
