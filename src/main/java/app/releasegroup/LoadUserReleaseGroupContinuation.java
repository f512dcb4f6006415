/*
 * A five-argument suspend lambda that combines one user release group with its releases into a
 * ReleaseGroupBundle. The group entity and a SortType are fixed at construction. Each invoke
 * copies them onto a fresh instance with the four per-call arguments and runs invokeSuspend at
 * once. That step maps the entity to a ReleaseGroup and maps the first list argument with
 * RELEASE_MAPPER, using a container built from the two maps and the release ids. It passes that
 * list through ReleaseMapping.map with the SortType and returns both in a bundle.
 */
package app.releasegroup;

import app.data.ReleaseEntity;
import app.data.ReleaseGroupEntity;
import app.mapping.ListMapper;
import app.mapping.Mapper;
import app.mapping.ContentMappers;
import app.mapping.ReleaseEntityContainer;
import app.model.ReleaseGroup;
import app.model.ReleaseGroupBundle;
import app.model.SortType;
import sorting.ReleaseMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.BeatReleaseGroupRepository$loadUserReleaseGroup$1$1$1$1$1",
        f = "BeatReleaseGroupRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5 {
    // Per-call inputs, set by invoke on each new copy: a list to map, two maps for the container,
    // and the release entities whose ids are collected.
    public List groups;
    public Map counts;
    public Map images;
    public List releases;
    // Fixed at construction and carried into every copy; handed to ReleaseMapping.map.
    public final SortType resolver;
    public final ReleaseGroupEntity userGroup;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        List list = (List) p1;
        Map map = (Map) p2;
        Map map1 = (Map) p3;
        List list1 = (List) p4;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p5;
        // Passing userGroup and resolver on keeps the fixed inputs, while each call gets its own
        // per-call fields.
        LoadUserReleaseGroupContinuation newCopy = new LoadUserReleaseGroupContinuation(this.userGroup, this.resolver, continuation);
        newCopy.groups = list;
        newCopy.counts = map;
        newCopy.images = map1;
        newCopy.releases = list1;
        return newCopy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public LoadUserReleaseGroupContinuation(ReleaseGroupEntity userGroup, SortType resolver, kotlin.coroutines.Continuation<? super LoadUserReleaseGroupContinuation> continuation) {
        super(5, (kotlin.coroutines.Continuation) continuation);
        this.userGroup = userGroup;
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        List groups = this.groups;
        Map counts = this.counts;
        Map images = this.images;
        Iterable releases = this.releases;
        Mapper groupMapper = ContentMappers.RELEASE_GROUP_MAPPER;
        ReleaseGroupEntity userGroup = this.userGroup;
        // A null group entity is rejected with IllegalArgumentException before any mapping
        // happens.
        if (userGroup == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The second argument to the transform is null, so the group is mapped with no extra
        // context.
        ReleaseGroup releaseGroup = (ReleaseGroup) groupMapper.transform.invoke(userGroup, null);
        Mapper releaseMapper = ContentMappers.RELEASE_MAPPER;
        ListMapper listMapper = new ListMapper(releaseMapper);
        // Only the ids of the release entities reach the container. The list is presized to the
        // release count, or 10 when the iterable is not a Collection.
        ArrayList releaseIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(releases, 10));
        for (ReleaseEntity release : (Iterable<ReleaseEntity>) releases) {
            releaseIds.add(release.id);
        }
        // The two maps fill the container's first two slots and the id list its eighth; the
        // remaining slots are null, and 65404 is passed through unchanged.
        List mapped = ReleaseMapping.map((List) listMapper.invoke(groups,
                new ReleaseEntityContainer(counts, images, null, null, null, null, null, releaseIds, null, null, null, 65404)), this.resolver);
        // The bundle holds the mapped group and the mapped release list in that order.
        return new ReleaseGroupBundle(releaseGroup, mapped);
    }
}
