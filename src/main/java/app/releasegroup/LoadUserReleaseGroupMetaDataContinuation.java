/*
 * A three-argument suspend lambda that builds one ReleaseGroupMetaData per release group entity,
 * in the order of the list fixed at construction. Each invoke stores two per-call maps keyed by
 * release group id, one of counts records and one of image record lists, on a fresh instance, then
 * runs invokeSuspend. For each group it looks up the release count and turns the group's image
 * records into a list of width-to-url maps, one per entity id. A group with no image list gets
 * null images.
 */
package app.releasegroup;

import app.data.ReleaseGroupCountsRecord;
import app.data.ReleaseGroupEntity;
import app.data.ReleaseGroupImageRecord;
import app.model.ReleaseGroupMetaData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.BeatReleaseGroupRepository$loadUserReleaseGroupMetaData$1$1$1$1",
        f = "BeatReleaseGroupRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupMetaDataContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    // Fixed at construction and shared by every copy made in invoke; its order sets the order of
    // the output list.
    public final List<ReleaseGroupEntity> groups;
    // Per-call lookups set by invoke: counts records, and lists of image records, each keyed by
    // release group id.
    public Map counts;
    public Map releases;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Map map = (Map) p1;
        Map map1 = (Map) p2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        LoadUserReleaseGroupMetaDataContinuation newCopy = new LoadUserReleaseGroupMetaDataContinuation(this.groups, continuation);
        newCopy.counts = map;
        newCopy.releases = map1;
        return newCopy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public LoadUserReleaseGroupMetaDataContinuation(List<ReleaseGroupEntity> groups, kotlin.coroutines.Continuation<? super LoadUserReleaseGroupMetaDataContinuation> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
        this.groups = groups;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Map counts = this.counts;
        Map releases = this.releases;
        Iterable groups = this.groups;
        ArrayList destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (ReleaseGroupEntity group : (Iterable<ReleaseGroupEntity>) groups) {
            String releaseGroupId = group.getReleaseGroupId();
            ReleaseGroupCountsRecord countsRecord = (ReleaseGroupCountsRecord) counts.get(releaseGroupId);
            // A group with no counts record gets a release count of 0 rather than failing.
            int releaseCount = countsRecord != null ? countsRecord.getReleaseCount() : 0;
            // The same release group id serves as the key for both lookups.
            Iterable images = (List) releases.get(group.getReleaseGroupId());
            List imagesByEntity;
            if (images != null) {
                // Group the image records by the entity they belong to
                LinkedHashMap grouped = new LinkedHashMap<>();
                // Records are bucketed by entity id. Entities keep their first-seen order, and
                // records keep their order within each bucket.
                for (Object element : images) {
                    String entityId = ((ReleaseGroupImageRecord) element).getEntityId();
                    Object bucket = grouped.get(entityId);
                    if (bucket == null) {
                        bucket = new ArrayList<>(); grouped.put(entityId, bucket);
                    }
                    ((List) bucket).add(element);
                }
                // For each entity, map image width to url
                LinkedHashMap byEntity = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(grouped.size()));
                // Each bucket becomes one map from image width to url, in bucket order.
                for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
                    Object key = entry.getKey();
                    Iterable value = (Iterable) entry.getValue();
                    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
                    // The width map has a floor of 16; a two-record bucket gives mapCapacity(2) =
                    // 3 and is raised to 16.
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    Map urlsByWidth = new LinkedHashMap<>(capacity);
                    for (ReleaseGroupImageRecord image : (Iterable<ReleaseGroupImageRecord>) value) {
                        int width = image.getWidth();
                        // If two records of one entity share a width, only the later url is kept.
                        urlsByWidth.put(new Integer(width), image.getUrl());
                    }
                    byEntity.put(key, urlsByWidth);
                }
                // Example: records (A,100), (A,200), (B,100) yield [{100: url1, 200: url2}, {100:
                // url3}]. The entity ids are not part of the result.
                Collection collection = byEntity.values();
                if (collection != null) {
                    imagesByEntity = kotlin.collections.CollectionsKt.toList(collection);
                } else {
                    imagesByEntity = null;
                }
            } else {
                imagesByEntity = null;
            }
            // The output has exactly one entry per entity in the construction list, in the same
            // order.
            destination.add(new ReleaseGroupMetaData(releaseGroupId, group.getName(), releaseCount, imagesByEntity));
        }
        return destination;
    }
}
