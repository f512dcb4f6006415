package app.webview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The web view bridges a link to the release screen only when its path names a book by ISBN. */
class BookUrlPatternsTest {

    @Test
    fun bookPathGivesTheIsbnToLookUp() {
        val match = BookUrlPatterns.matchPath("/no/book/the-title-of-it/9788202512345")
        assertEquals("9788202512345", match?.groupValues?.get(1))
    }

    @Test
    fun pathsWithoutABookIsbnLoadNormally() {
        assertNull(BookUrlPatterns.matchPath("/author/the-author/9788202512345"))
        assertNull(BookUrlPatterns.matchPath("/book/the-title/123456789"))
        assertNull(BookUrlPatterns.matchPath("/book/9788202512345"))
    }
}
