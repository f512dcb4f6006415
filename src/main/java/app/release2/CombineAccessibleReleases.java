/*
 * Merges two release lists into one list without duplicates, as a three-argument suspend lambda
 * that never suspends. invoke builds a fresh instance for each call, stores both lists in its
 * fields and runs invokeSuspend at once, so calls share no state.
 */
package app.release2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadAccessibleReleases$1$1", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class CombineAccessibleReleases extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List otherReleases;
    public List releases;

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuation) {
        List otherReleases2 = (List) obj;
        List releases2 = (List) obj2;
        Continuation $completion = (Continuation) continuation;
        CombineAccessibleReleases combineAccessibleReleases = new CombineAccessibleReleases(3, $completion);
        combineAccessibleReleases.otherReleases = otherReleases2;
        combineAccessibleReleases.releases = releases2;
        return combineAccessibleReleases.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: releases [a, b] and otherReleases [b, c] give [a, b, c]; distinct keeps the
        // first occurrence of each element, judged by equals and hashCode.
        return kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus((java.util.Collection) this.releases, (Iterable) this.otherReleases));
    }

    public CombineAccessibleReleases(int i, Continuation d) {
        super(i, d);
    }
}
