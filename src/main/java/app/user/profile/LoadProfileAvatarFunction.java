/*
 * A suspend lambda that groups a list of ImageEntity objects into a LinkedHashMap keyed by entity
 * id. invoke stores the list through create and runs invokeSuspend once without suspending. For
 * images a(e1), b(e2), c(e1) the result is {e1:[a,c], e2:[b]}.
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

@DebugMetadata(c = "no.rensavo.data.user.ProfileLocalDataSource$loadProfileAvatar$1", f = "ProfileLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class LoadProfileAvatarFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The image list passed to create; each element must be an ImageEntity.
    public Object avatars;

    public LoadProfileAvatarFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadProfileAvatarFunction loadProfileAvatarFunction = new LoadProfileAvatarFunction(2, continuation);
        loadProfileAvatarFunction.avatars = obj;
        return (Continuation<Unit>) (Continuation) loadProfileAvatarFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProfileAvatarFunction) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty list produces an empty map, not null.
        Iterable iterable = (List) avatars;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Groups the images by the id of the entity they belong to.
        for (Object obj2 : iterable) {
            String entityId = ((ImageEntity) obj2).getEntityId();
            Object list = linkedHashMap.get(entityId);
            // The first image for an id creates and stores its list; later ones with that id
            // append to it. Keys keep first-seen order and images keep input order.
            if (list == null) {
                list = new ArrayList();
                linkedHashMap.put(entityId, list);
            }
            ((List) list).add(obj2);
        }
        // A null entity id is kept as a null key, because LinkedHashMap allows one.
        return linkedHashMap;
    }
}
