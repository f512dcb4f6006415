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

@bg.e_2(
        c = "no.rensavo.data.releasegroup.BeatReleaseGroupRepository$loadUserReleaseGroupMetaData$1$1$1$1",
        f = "BeatReleaseGroupRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupMetaDataContinuation extends bg.i_2 implements ig.q_2 {
    public final List<ReleaseGroupEntity> groups;
    public Map counts;
    public Map releases;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Map map = (Map) p1;
        Map map1 = (Map) p2;
        zf.d_2 continuation = (zf.d_2) p3;
        LoadUserReleaseGroupMetaDataContinuation newCopy = new LoadUserReleaseGroupMetaDataContinuation(this.groups, continuation);
        newCopy.counts = map;
        newCopy.releases = map1;
        return newCopy.invokeSuspend(uf.x_2.a);
    }

    public LoadUserReleaseGroupMetaDataContinuation(List<ReleaseGroupEntity> groups, zf.d_2<? super LoadUserReleaseGroupMetaDataContinuation> continuation) {
        super(3, (zf.d_2) continuation);
        this.groups = groups;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        Map counts = this.counts;
        Map releases = this.releases;
        Iterable groups = this.groups;
        ArrayList destination = new ArrayList<>(vf.o_2.q(groups));
        for (ReleaseGroupEntity group : (Iterable<ReleaseGroupEntity>) groups) {
            String releaseGroupId = group.releaseGroupId;
            ReleaseGroupCountsRecord countsRecord = (ReleaseGroupCountsRecord) counts.get(releaseGroupId);
            // A group with no counts record reports zero releases rather than failing.
            int releaseCount = countsRecord != null ? countsRecord.releaseCount : 0;
            // A group with no image records gets null images, not an empty list.
            Iterable images = (List) releases.get(group.releaseGroupId);
            List imagesByEntity;
            if (images != null) {
                // Group the image records by the entity they belong to
                LinkedHashMap grouped = new LinkedHashMap<>();
                // Buckets follow the order in which entity ids first appear.
                for (Object element : images) {
                    String entityId = ((ReleaseGroupImageRecord) element).entityId;
                    Object bucket = grouped.get(entityId);
                    if (bucket == null) {
                        bucket = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.a(grouped, entityId);
                    }
                    ((List) bucket).add(element);
                }
                // For each entity, map image width to url
                LinkedHashMap byEntity = new LinkedHashMap<>(vf.f0_2.g(grouped.size()));
                for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
                    Object key = entry.getKey();
                    Iterable value = (Iterable) entry.getValue();
                    // Sized for this entity's records, but never below 16.
                    int capacity = vf.f0_2.g(vf.o_2.q(value));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    Map urlsByWidth = new LinkedHashMap<>(capacity);
                    for (ReleaseGroupImageRecord image : (Iterable<ReleaseGroupImageRecord>) value) {
                        int width = image.width;
                        // If one entity has two images of the same width, the later url replaces
                        // the earlier one.
                        urlsByWidth.put(new Integer(width), image.url);
                    }
                    byEntity.put(key, urlsByWidth);
                }
                Collection collection = byEntity.values();
                if (collection != null) {
                    // One width-to-url map per entity, in first-seen entity order.
                    imagesByEntity = vf.u_2.e0(collection);
                } else {
                    imagesByEntity = null;
                }
            } else {
                imagesByEntity = null;
            }
            destination.add(new ReleaseGroupMetaData(releaseGroupId, releaseCount, group.name, imagesByEntity));
        }
        return destination;
    }
}
