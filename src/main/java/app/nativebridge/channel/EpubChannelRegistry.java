/*
 * Creates one instance of each native bridge channel when the registry is built and exposes each
 * through its own final field. A list also gathers all ten channels, so callers can work with them
 * together as NativeBridgeChannel values.
 */
package app.nativebridge.channel;

import java.util.List;

public final class EpubChannelRegistry {
    public final ReaderDocumentSearchChannel eventHandler = new ReaderDocumentSearchChannel();

    public final RandomAccessDataSourceChannel fileHandler = new RandomAccessDataSourceChannel();

    /**
     * Only this channel takes an argument, its IO dispatcher; the no-argument constructor gives the default.
     */
    public final ReaderPublicationChannel streamHandler = new ReaderPublicationChannel();

    public final ReadingSystemEngineChannel queryHandler = new ReadingSystemEngineChannel();

    public final AnnotationLayerChannel bookmarkHandler = new AnnotationLayerChannel();

    public final SyncMediaTimelineChannel timelineHandler = new SyncMediaTimelineChannel();

    public final ResourceProviderChannel resourceHandler = new ResourceProviderChannel();

    public final TtsChannel updateHandler = new TtsChannel();

    public final ContentPositionTimelineChannel cacheHandler = new ContentPositionTimelineChannel();

    public final ViewChannel rootHandler = new ViewChannel();

    /**
     * This list must stay below every field it reads, because field initializers run in
     * declaration order and an earlier position would capture nulls. Its order starts with
     * rootHandler and ends with eventHandler, which differs from declaration order.
     */
    public final List<NativeBridgeChannel> allHandlers = kotlin.collections.CollectionsKt.listOf(new NativeBridgeChannel[]{rootHandler, fileHandler, streamHandler, queryHandler, bookmarkHandler, timelineHandler, resourceHandler, updateHandler, cacheHandler, eventHandler});
}
