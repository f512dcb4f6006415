package app.data.dao;

import app.data.SeriesEntity;

public final class SeriesInsertAdapter extends x1.i_2 {
    public SeriesInsertAdapter(x1.x_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // OR REPLACE lets a second insert of the same series replace the existing row.
        return "INSERT OR REPLACE INTO `series` (`series_id`,`name`,`description`) VALUES (?,?,?)";
    }

    @Override
    public final void d(b2.f_2 statement, Object item) {
        SeriesEntity entity = (SeriesEntity) item;
        statement.l(1, entity.seriesId);
        statement.l(2, entity.name);
        String description = entity.description;
        // Only description is checked for null; series_id and name are passed as they are.
        if (description == null) {
            statement.a0(3);
        } else {
            statement.l(3, description);
        }
    }
}
