package app.nativebridge.channel

import app.annotation.ReadingSystemPage
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.SearchResultItem
import search.DocumentSearch

/*
 * What the incoming-message handler (androidx.fragment.app.NotificationTask) hands each notification to,
 * under the names it calls them by: the objects each channel already holds.
 */

/** The reader view this view channel reports to. */
val ViewChannel.viewHandler: ViewHandler? get() = host

/** The player with this id, or null when the engine holds none. */
fun SyncMediaTimelineChannel.findPlayer(playerId: Int): ReadingSystemPage? = getPageById(playerId)

/** The annotation layers by layer id. */
val AnnotationLayerChannel.layers: Map<Int, PointerEventSink> get() = annotations

fun PointerEventSink.onViewAnnotationInView(viewAnnotationId: Int, inView: Boolean) =
    setPointerCapture(viewAnnotationId, inView)

fun PointerEventSink.onViewAnnotationClick(viewAnnotationId: Int, clickEvent: MouseEngineEventData) =
    onPointerEvent(viewAnnotationId, clickEvent)

fun PointerEventSink.onViewAnnotationContextMenu(viewAnnotationId: Int, contextMenuEvent: MouseEngineEventData) =
    onPointerRelease(viewAnnotationId, contextMenuEvent)

/** The search session whose agents show the results as annotations. */
internal val ReaderDocumentSearchChannel.annotationHandler: DocumentSearch? get() = searchSession

/** A search agent's results for one reader document: kept under the (publicationId, readerDocumentIndex) pair. */
internal fun DocumentSearch.replaceAnnotations(
    agentId: Int,
    publicationId: Int,
    readerDocumentIndex: Int,
    items: List<SearchResultItem>,
) = addSearchResults(agentId, publicationId, readerDocumentIndex, items)
