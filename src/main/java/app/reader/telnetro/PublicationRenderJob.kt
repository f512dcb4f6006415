/*
 * Binds a publication to the renderer's reader view in one pass. It resets the timeline state and
 * annotations, re-registers the renderer's four listeners, picks a flip-book or stack renderer,
 * and sets the spine as the view's documents. For EPUB publications it may then fetch an
 * annotations resource named in metadata, parse it and draw the results on an annotation layer. It
 * ends by seeking to the start locator. All shared state lives on the PublicationRenderer, which
 * this job reads and writes.
 */
package app.reader.telnetro

import com.telnetro.core.io.ResourceRequestOptions
import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.StackRendererOptions
import reader.ReaderEngineItem
import publication.ContentDocumentLayout
import logging.logError
import logging.logMessage

internal class PublicationRenderJob(private val renderer: PublicationRenderer,
                                    private val locator: ReaderEngineItem,
                                    private val publication: ReaderPublication,
                                    private val useFlipBook: Boolean,
                                    private val startLocator: String?) {

    fun render() {
        // Timeline fields are reset first so nothing from a previously rendered publication
        // remains while the new one loads.
        renderer.timelineHolder.timeline = null
        renderer.timelineHolder.entries = emptyList()
        renderer.timelineHolder.currentEntry = null
        // Emptied here and refilled further down only when at least one annotation is parsed.
        renderer.annotations.clear()
        renderer.publicationModel = locator
        renderer.readerPublication = publication
        val readerView = renderer.engine.readerView

        readerView.setContentOnLoading("")

        // Each listener is removed before it is added, so calling render again on the same
        // renderer keeps one registration per listener.
        renderer.engine.readerView.apply {
            removeOnMouseEventListener(renderer.clickListener)
            removeOnNavigationStateChangedListener(renderer.navigationStateListener)
            removeOnPageProgressionTimelineEventListener(renderer.timelineListener)
            removeOnNavigationIntentEventListener(renderer.navigationIntentListener)
        }

        readerView.addOnMouseEventListener(renderer.clickListener)
        readerView.addOnNavigationStateChangedListener(renderer.navigationStateListener)
        readerView.addOnPageProgressionTimelineEventListener(renderer.timelineListener)
        readerView.addOnNavigationIntentEventListener(renderer.navigationIntentListener)

        // A REFLOWABLE default layout gives fixedLayout = false below, and any other layout gives
        // true.
        val reflowable = publication.sourcePublication.defaultLayout == ContentDocumentLayout.REFLOWABLE

        // useFlipBook only chooses the renderer kind, because both branches pass identical option
        // values.
        val rendererOptions = if (useFlipBook) Renderer.FlipBook(
                FlipBookRendererOptions(
                        enhanceTransformPrecision = false,
                        fixedLayout = !reflowable))
        else Renderer.Stack(StackRendererOptions(
                enhanceTransformPrecision = false,
                fixedLayout = !reflowable))

        readerView.addRenderer(rendererOptions)
        readerView.readerDocuments = publication.spine
        // The local copy lets the `is` check below smart-cast to EpubReaderPublication.
        val publication = publication
        if (publication is EpubReaderPublication) {
            val annotationsProvider = renderer.annotationsProvider
            val parsedAnnotations: List<EpubPublicationAnnotation> = try {
                // Annotations load only when this metadata value is exactly "true". Any other
                // value, including a missing entry, yields an empty list.
                val isProvider = AnnotationConfig.getMetadataValue(publication, "beat:annotations") == "true"
                val path = AnnotationConfig.getMetadataValue(publication, "beat:annotations-data-path")
                if (!isProvider) {
                    listOf()
                } else {
                    // A null resource provider or a null fetch result leaves the stream null, and
                    // the else branch below handles that case.
                    val stream = publication.resourceProvider?.fetch(
                            path,
                            ResourceRequestOptions()
                    )?.asInputStream()
                    if (stream != null) {
                        val parser = annotationsProvider.annotationParser
                        // The inner catch covers parser failures only, while the outer catch
                        // covers exceptions from the metadata lookup or the fetch. Both fall back
                        // to an empty list, so rendering continues.
                        try {
                            parser.parseAnnotations(stream)
                        } catch (e: Exception) {
                            parser.logError(e) { "Unable to parse annotations" }
                            emptyList()
                        }
                    } else {
                        annotationsProvider.logMessage(NullStreamMessage)
                        emptyList()
                    }
                }
            } catch (e: Exception) {
                annotationsProvider.logError(e, messageSupplier = AnnotationsParseErrorMessage)
                emptyList()
            }
            // The layer is created only when at least one annotation was parsed. With an empty
            // list, the view gets no annotation layer and no highlight is reapplied.
            if (parsedAnnotations.isNotEmpty()) {
                val annotationLayer = renderer.engine.readerView.createAnnotationLayer()

                // The default style sets mix-blend-mode to multiply.
                val defaultStyle: Map<String, String> = mapOf("mix-blend-mode" to "multiply")
                val options = ReaderViewAnnotationLayerOptions(null, defaultStyle, true)
                annotationLayer.options = options

                // A click forwards the clicked annotation's locator to the navigation listener, if
                // one is set.
                annotationLayer.addOnAnnotationClickListener(object : OnAnnotationClickListener {
                    override fun onAnnotationClick(annotation: ReaderViewAnnotation, eventData: MouseEngineEventData) {
                        renderer.navigationListener?.onAnnotationClicked(annotation.locator)
                    }
                })
                for (annotation in parsedAnnotations) {
                    // Each parsed annotation becomes a locator built from its sourceUrl and
                    // selectors. The created annotation is kept in renderer.annotations.
                    val locator = SimpleLocatorData(annotation.sourceUrl, annotation.selectors)
                    val domAnnotation = annotationLayer.createAnnotation(locator, annotation)
                    renderer.annotations.add(domAnnotation)
                }
                renderer.highlight?.let {
                    renderer.applyHighlight(it)
                }
            }
        }
        // Runs for every publication type after all setup, passing startLocator through even when
        // it is null.
        renderer.seekToPosition(startLocator)
    }
}
