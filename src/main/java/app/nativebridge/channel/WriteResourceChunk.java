/*
 * Coroutine body that decodes the Base64 text of a ResourceStreamStart message and appends the
 * bytes to a shared ByteArrayOutputStream. invoke makes a fresh instance through create, carrying
 * over the stream and the message, and runs its body at once with Unit. The body never suspends.
 * Any exception from decoding or writing, checked ones included, passes through rethrow unchanged.
 */
package app.nativebridge.channel;

import android.util.Base64;

import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.telnetro.nativebridge.internal.channel.ReaderPublicationChannel$fetchResourceData$2", f = "ReaderPublicationChannel.kt", l = {}, m = "invokeSuspend")
public final class WriteResourceChunk extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ByteArrayOutputStream stream;
    public final ReaderPublicationIncomingResponse.ResourceStreamStart start;

    public WriteResourceChunk(ByteArrayOutputStream byteArrayOutputStream, ReaderPublicationIncomingResponse.ResourceStreamStart resourceStreamStart, Continuation continuation) {

        super(2, continuation);
        stream = byteArrayOutputStream;
        start = resourceStreamStart;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; only the continuation reaches the new instance.
        return ((WriteResourceChunk) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new WriteResourceChunk(stream, start, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure passed in as the resume value is thrown here, before anything is written.
            ResultKt.throwOnFailure(obj);
            // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
            // IllegalArgumentException, and the stream is then left untouched.
            byte[] decode = Base64.decode(start.getBase64(), 2);
            // write(byte[]) appends to the bytes already held, so successive chunks build up in
            // the order they arrive.
            stream.write(decode);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // rethrow never returns normally, so this throw is never reached. It exists only
            // because Java requires the catch block to end in a throw or return.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the caught Throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
