package progress2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.ProgressCollectionResultDto;

import uf.m_2;
import uf.x_2;

import zf.d_2;

/**
 * Lambda inside fetchTrackProgresses that pulls the progresses list out of a single collection
 * result.
 */
@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressRemoteDataSource$fetchTrackProgresses$2$1", f = "MediaProgressRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchTrackProgressesLambda extends SuspendLambda implements Function2 {
    public Object progressCollection;

    // Stub constructor; always throws.
    public FetchTrackProgressesLambda() {
        super(0);
        throw null;
    }

    public FetchTrackProgressesLambda(int arity, d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final d_2<x_2> create(Object value, d_2<?> continuation) {
        // A fresh instance per call holds its own collection, so calls running together do not
        // overwrite each other.
        FetchTrackProgressesLambda fetchTrackProgressesLambda = new FetchTrackProgressesLambda(2, continuation);
        fetchTrackProgressesLambda.progressCollection = value;
        return (d_2<x_2>) (d_2) fetchTrackProgressesLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FetchTrackProgressesLambda) (Object) create((ProgressCollectionResultDto) value, (d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The body never suspends. It only returns the DTO's progresses field as it is.
        m_2.b($result);
        return ((ProgressCollectionResultDto) this.progressCollection).progresses;
    }
}
