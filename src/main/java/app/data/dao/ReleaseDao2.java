package app.data.dao;

import app.data.ReleaseExternalIdEntity;
import java.util.List;

/**
 * insertReleases takes a continuation and returns Object. getReleases takes one string.
 */
public interface ReleaseDao2 {
    Object insertReleases(List<ReleaseExternalIdEntity> list, zf.d_2<? super uf.x_2> continuation);

    ug.z0_2 getReleases(String str);
}
