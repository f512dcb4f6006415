package progress2;

import ag.a_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.ProgressCollectionResultDto;

import uf.m_2;
import uf.x_2;

import zf.d_2;

/**
 * Suspend lambda that unwraps a progress collection result to its progresses list.
 */
@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressRemoteDataSource$fetchLastProgresses$2", f = "MediaProgressRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchLastProgressesLambda extends SuspendLambda implements Function2 {
    public Object progressCollection;

    // Stub constructor; always throws.
    public FetchLastProgressesLambda() {
        super(0);
        throw null;
    }

    public FetchLastProgressesLambda(int arity, d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final d_2<x_2> create(Object value, d_2<?> continuation) {
        // A new instance per call stores that call's collection, which keeps invocations
        // independent.
        FetchLastProgressesLambda completion = new FetchLastProgressesLambda(2, continuation);
        completion.progressCollection = value;
        return (d_2<x_2>) (d_2) completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FetchLastProgressesLambda) (Object) create((ProgressCollectionResultDto) value, (d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        m_2.b($result);
        // Returns the DTO's list as it is held, with no filtering or copying here.
        return ((ProgressCollectionResultDto) this.progressCollection).progresses;
    }
}
