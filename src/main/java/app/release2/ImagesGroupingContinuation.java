/*
 * Groups a flat list of ImageEntity rows by the id of the entity each image belongs to, giving a
 * map of id to images. invoke casts the list, create stores it in a fresh instance, and
 * invokeSuspend builds the map in a single pass with no suspension.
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

@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadImages$2", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class ImagesGroupingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The image list given to create, cast back to List in invokeSuspend.
    public Object input;

    public ImagesGroupingContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ImagesGroupingContinuation continuation2 = new ImagesGroupingContinuation(2, continuation);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object continuation) {
        return ((ImagesGroupingContinuation) (Object) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable<ImageEntity> iterable = (List) this.input;
        // Group images by owning entity id
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Ids appear in the order first met, and images under one id keep their input order:
        // (e1,x), (e2,y), (e1,z) becomes {e1=[x,z], e2=[y]}.
        for (ImageEntity imageEntity : iterable) {
            String str = imageEntity.getEntityId();
            Object put = linkedHashMap.get(str);
            // A new list is made only the first time an id is seen; equal rows both land in it.
            if (put == null) {
                linkedHashMap.put(str, put = new java.util.ArrayList());
            }
            ((List) put).add(imageEntity);
        }
        // Returns an empty map for an empty list; ids with no images never appear as keys.
        return linkedHashMap;
    }
}
