/*
 * Handles one sleep-timer tick by publishing the time left, in whole seconds, to the handler's
 * sleepTimerSeconds state flow. invoke takes the remaining milliseconds as a Number and create
 * stores them on a fresh instance. invokeSuspend then converts and publishes the value without
 * suspending.
 */
package app.playback;

import java.util.concurrent.TimeUnit;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "no.rensavo.data.playback.SleepModeHandler$turnSleepModeOn$1", f = "SleepModeHandler.kt", l = {}, m = "invokeSuspend")
public final class SleepModeTimerTick extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SleepModeHandler sleepModeHandler;
    // Time left in milliseconds; written only by create.
    public long msUntilFinished;

    public SleepModeTimerTick(SleepModeHandler sleepModeHandler, Continuation<? super SleepModeTimerTick> continuation) {
        super(2, (Continuation) continuation);
        this.sleepModeHandler = sleepModeHandler;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SleepModeTimerTick sleepModeTimerTick = new SleepModeTimerTick(this.sleepModeHandler, (Continuation) completion);
        // Any Number is accepted; longValue drops the fractional part of floating types.
        long longValue = ((Number) value).longValue();
        sleepModeTimerTick.msUntilFinished = longValue;
        return (Continuation<Unit>) (Continuation) sleepModeTimerTick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        long j = ((Number) p1).longValue();
        Continuation continuation = (Continuation) p2;
        return ((SleepModeTimerTick) (Object) create(Long.valueOf(j), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        long msUntilFinished = this.msUntilFinished;
        MutableStateFlow mutableStateFlow = this.sleepModeHandler.sleepTimerSeconds;
        // toSeconds truncates: 90500 ms gives 90 and 999 ms gives 0. The long result is then
        // narrowed to int.
        int inWholeSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(msUntilFinished);
        Integer value = Integer.valueOf(inWholeSeconds);
        // Collectors of the state flow see the new value. A StateFlow does not re-emit a value
        // equal to the current one, so two ticks in the same second produce one update.
        mutableStateFlow.setValue(value);
        return Unit.INSTANCE;
    }
}
