/*
 * Kotlin coroutine body that forwards one NativeBridgeEnvelope to a TelnetroView's sendMessage and
 * then finishes with Unit, without ever suspending. The target and envelope are fixed at
 * construction. create and invoke each build a fresh instance carrying the same pair, and
 * invokeSuspend performs the send.
 */
package app.annotation;

import com.telnetro.nativebridge.message.NativeBridgeEnvelope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Called from BaseTelnetroReadingSystemView.bridge -> BaseTelnetroReadingSystemView.sendMessage
@DebugMetadata(
        c = "com.telnetro.readingsystem.base.internal.BaseTelnetroReadingSystemView$bridge$1$1",
        f = "BaseTelnetroReadingSystemView.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BridgeMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // View whose sendMessage receives the envelope; every copy made by create or invoke shares it
    // unchanged.
    public final TelnetroView target;
    public final NativeBridgeEnvelope envelope;

    // Arity 2 matches Function2; the given continuation is resumed when the body completes.
    public BridgeMessageCoroutine(TelnetroView target, NativeBridgeEnvelope envelope, Continuation<? super BridgeMessageCoroutine> continuation) {
        super(2, (Continuation) continuation);

        this.target = target;
        this.envelope = envelope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BridgeMessageCoroutine(target, envelope, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Ignores p1 and uses p2 as the completion, then runs the body at once on a new instance,
        // so this one is not reused.
        return new BridgeMessageCoroutine(target, envelope, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object escapeHandler = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed Result is rethrown here, so sendMessage is skipped on error.
        ResultKt.throwOnFailure(value);
        target.sendMessage(envelope);

        return Unit.INSTANCE;
    }
}
