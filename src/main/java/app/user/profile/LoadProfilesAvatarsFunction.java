/*
 * A suspend lambda that buckets ImageEntity objects by entity id into a LinkedHashMap of lists.
 * invoke stores the input list through create and runs invokeSuspend once, returning the map
 * directly. For input x(p1), y(p1), z(p2) the map is {p1:[x,y], p2:[z]}.
 */
package app.user.profile;

import app.data.ImageEntity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.ProfileLocalDataSource$loadProfilesAvatars$1", f = "ProfileLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class LoadProfilesAvatarsFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The list given to create; casting each element to ImageEntity throws if any element is
    // something else.
    public Object avatars;

    public LoadProfilesAvatarsFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadProfilesAvatarsFunction loadProfilesAvatarsFunction = new LoadProfilesAvatarsFunction(2, continuation);
        loadProfilesAvatarsFunction.avatars = obj;
        return (Continuation<Unit>) (Continuation) loadProfilesAvatarsFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProfilesAvatarsFunction) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Iterated once; with no images the result is an empty map.
        Iterable iterable = (List) avatars;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Groups the images by the id of the entity they belong to.
        for (Object obj2 : iterable) {
            String entityId = ((ImageEntity) obj2).getEntityId();
            Object list = linkedHashMap.get(entityId);
            // A missing key means this is the first image for that id, so a new list is created
            // and stored. Later images reuse that list.
            if (list == null) {
                list = new ArrayList();
                linkedHashMap.put(entityId, list);
            }
            ((List) list).add(obj2);
        }
        // Map keys follow the order ids first appear; within each list the input order is kept.
        return linkedHashMap;
    }
}
