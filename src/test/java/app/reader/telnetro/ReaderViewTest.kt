/*
 * Covers two small reader pieces. ReaderEngineItemMapper.toIdentity turns an item's tag into an
 * Identity of user and release. AnnotationParser reads annotation JSON from a stream. A missing
 * user id maps to a guest identity. The parser accepts a JSON array or a single object and keeps
 * only entries of type Annotation that have both body.value and target.source.
 */
package app.reader.telnetro

import android.net.Uri
import app.identity.Identity
import app.model.ReaderItemTag
import app.reader.mapping.ReaderEngineItemMapper
import app.reader.source.ReaderEngineSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader.ItemPublicationType
import reader.ReaderEngineItem
import reader.SourceType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderViewTest {

    @Test
    fun bookOfASignedOutReaderOpensInTheGuestSession() {
        val mapper = ReaderEngineItemMapper(ReaderEngineSource())
        fun item(userId: String?) = ReaderEngineItem(
            SourceType.ONLINE,
            ItemPublicationType.PDF,
            Uri.parse("https://example.org/r1.pdf"),
            ReaderItemTag(userId, "r1", "t1", null)
        )

        assertEquals(Identity("u1", "r1"), mapper.toIdentity(item("u1")))
        // A null user id becomes "guest", and the release id r1 is kept in both cases; the track
        // id plays no part in the identity.
        assertEquals(Identity("guest", "r1"), mapper.toIdentity(item(null)))
    }

    @Test
    fun annotationsNeedTypeBodyValueAndTargetSource() {
        // The entries cover five cases. p1 is complete despite extra fields. p2 has the wrong
        // type. p3 has no target. p4 repeats the body key with a second body lacking value and is
        // dropped. p5 is complete.
        val json = """
            [
              {"type": "Annotation", "body": {"value": "#p1", "x": 1}, "target": {"source": "ch1.xhtml"}, "id": 7},
              {"type": "Comment", "body": {"value": "#p2"}, "target": {"source": "ch1.xhtml"}},
              {"type": "Annotation", "body": {"value": "#p3"}},
              {"type": "Annotation", "body": {"value": "#p4"}, "target": {"source": "ch2.xhtml"}, "body": {"other": 1}},
              {"type": "Annotation", "body": {"value": "#p5"}, "target": {"source": "ch3.xhtml"}}
            ]
        """.trimIndent()

        val annotations = AnnotationParser().parseAnnotations(json.byteInputStream())

        assertEquals(
            listOf(EpubPublicationAnnotation(listOf("#p1"), "ch1.xhtml"), EpubPublicationAnnotation(listOf("#p5"), "ch3.xhtml")),
            annotations
        )
        // A single top-level object, not wrapped in an array, is parsed as well.
        assertEquals(
            listOf(EpubPublicationAnnotation(listOf("#p9"), "ch9.xhtml")),
            AnnotationParser().parseAnnotations(
                """{"type": "Annotation", "body": {"value": "#p9"}, "target": {"source": "ch9.xhtml"}}""".byteInputStream()
            )
        )
    }
}
