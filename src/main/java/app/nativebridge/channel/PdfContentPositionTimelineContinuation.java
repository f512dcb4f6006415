/*
 * Suspended state for ReaderPublicationChannel.createPdfContentPositionTimeline: the channel, its
 * resume label and the resumption result. On resumption, invokeSuspend stores the result and
 * re-enters the function with this object, so the function continues from label.
 */
package app.nativebridge.channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.telnetro.nativebridge.internal.channel.ReaderPublicationChannel", f = "ReaderPublicationChannel.kt", l = 360, m = "createPdfContentPositionTimeline")
public final class PdfContentPositionTimelineContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ReaderPublicationChannel channel;

    public PdfContentPositionTimelineContinuation(ReaderPublicationChannel readerPublicationChannel, Continuation continuation) {

        super(continuation);
        channel = readerPublicationChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // This call takes one argument fewer than the two EPUB timeline functions.
        return channel.createPdfContentPositionTimeline(0, 0, null, null, this);
    }
}
