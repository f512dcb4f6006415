/*
 * Holds what a suspended channel call needs to survive its suspensions: the channel, the resume
 * label, the incoming result, and the ByteArrayOutputStream and ResourceStreamStart message it
 * works with. On resumption, invokeSuspend saves the result and calls channel.readResourceBytes
 * with itself, so the call can continue where it paused.
 */
package app.nativebridge.channel;

import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.telnetro.nativebridge.internal.channel.ReaderPublicationChannel", f = "ReaderPublicationChannel.kt", l = {360,
        73, 77}, m = "fetchResourceData")
public final class FetchResourceDataContinuation extends ContinuationImpl {

    // The owner, start and stream slots keep local values alive across a suspension, so the
    // resumed code finds them as it left them.
    public Object owner;
    public ReaderPublicationIncomingResponse.ResourceStreamStart start;
    public ByteArrayOutputStream stream;
    public Object result;
    public int label;
    public final ReaderPublicationChannel channel;

    public FetchResourceDataContinuation(ReaderPublicationChannel readerPublicationChannel, Continuation continuation) {

        super(continuation);
        channel = readerPublicationChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return channel.readResourceBytes(0, null, this);
    }
}
