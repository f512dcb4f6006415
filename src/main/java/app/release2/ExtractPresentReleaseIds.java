/*
 * Turns an id collection result into a plain list of its id values, kept in the order getIds
 * yields them, as a two-argument suspend lambda with no suspension point. create binds a new
 * instance to the caller's continuation and stores the result there; invoke calls create and then
 * invokeSuspend directly, so each call works on its own instance.
 */
package app.release2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.rensavo.sdk.android.apiclient.data.model.dto.IdDto;
import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$filterPresentReleaseIds$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class ExtractPresentReleaseIds extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the ReleasesIdCollectionResultDto handed to create; invokeSuspend casts it back to
    // that type.
    public Object result;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ExtractPresentReleaseIds copy = new ExtractPresentReleaseIds(2, completion);
        copy.result = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ExtractPresentReleaseIds) (Object) create((ReleasesIdCollectionResultDto) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; invoke always passes Unit, so the
        // body then runs.
        ResultKt.throwOnFailure(result2);
        Iterable $this$map$iv = ((ReleasesIdCollectionResultDto) this.result).getIds();
        Iterable $this$mapTo$iv$iv = $this$map$iv;
        // Presizes the list to the id collection's size, or to 10 if getIds returns an Iterable
        // that is not a Collection.
        Collection destination$iv$iv = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$mapTo$iv$iv) {
            destination$iv$iv.add(((IdDto) item$iv$iv).getId());
        }
        // An empty id collection yields an empty list.
        return (List) destination$iv$iv;
    }

    public ExtractPresentReleaseIds() {
        super(0);
        throw new NullPointerException();
    }

    public ExtractPresentReleaseIds(int i, Continuation d) {
        super(i, d);
    }
}
