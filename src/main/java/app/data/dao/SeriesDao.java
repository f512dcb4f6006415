package app.data.dao;

import app.data.SeriesEntity;

public interface SeriesDao {

    Object insert(SeriesEntity entity, zf.d_2<? super uf.x_2> continuation);

    /**
     * Looks up the series that the given release belongs to.
     */
    ug.z0_2 findSeriesByReleaseId(String releaseWorkId);

    ug.z0_2 findSeriesById(String seriesId);
}
