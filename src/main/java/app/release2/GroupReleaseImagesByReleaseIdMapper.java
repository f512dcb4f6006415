/*
 * Groups ImageEntity rows into a map keyed by each image's entity id, as a two-argument suspend
 * lambda that runs straight through. create stores the list on a new instance bound to the
 * caller's continuation; invoke then runs that instance's body at once, so each call yields a
 * separate map.
 */
package app.release2;

import java.util.LinkedHashMap;
import java.util.List;

import app.data.ImageEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadReleaseImages$1", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupReleaseImagesByReleaseIdMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the List of ImageEntity given to create.
    public Object images;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        GroupReleaseImagesByReleaseIdMapper copy = new GroupReleaseImagesByReleaseIdMapper(2, completion);
        copy.images = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GroupReleaseImagesByReleaseIdMapper) (Object) create((List) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterable<ImageEntity> $this$groupBy$iv = (List) images;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object element$iv$iv : $this$groupBy$iv) {
            // The key is the entity id of the image, not an id of the image itself.
            String key$iv$iv = ((ImageEntity) element$iv$iv).getEntityId();
            Object list$iv$iv = linkedHashMap.get(key$iv$iv);
            // Only the first image for a key creates a list; later ones append in input order.
            if (list$iv$iv == null) {
                linkedHashMap.put(key$iv$iv, list$iv$iv = new java.util.ArrayList());
            }
            ((List) list$iv$iv).add(element$iv$iv);
        }
        // Example: I1(e1), I2(e2), I3(e1) give {e1=[I1, I3], e2=[I2]}; with no images the map is
        // empty.
        return linkedHashMap;
    }

    public GroupReleaseImagesByReleaseIdMapper() {
        super(0);
        throw new NullPointerException();
    }

    public GroupReleaseImagesByReleaseIdMapper(int i, Continuation d) {
        super(i, d);
    }
}
