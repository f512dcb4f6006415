package app.data.dao;

import app.data.AggregatedRatingEntity;

public final class AggregatedRatingInsertAdapter extends x1.i_2 {
    public AggregatedRatingInsertAdapter(x1.x_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // OR REPLACE replaces a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `aggregated_rating` (`release_id`,`aggregated_rating_value`,`aggregated_rating_total`) VALUES (?,?,?)";
    }

    @Override
    public final void d(b2.f_2 statement, Object item) {
        AggregatedRatingEntity entity = (AggregatedRatingEntity) item;
        statement.l(1, entity.releaseId);
        // X takes the value first and the index second, unlike l and B.
        statement.X(entity.value, 2);
        Integer total = entity.total;
        // A null total takes its own branch instead of being unboxed, which would throw.
        if (total == null) {
            statement.a0(3);
        } else {
            statement.B(3, total.intValue());
        }
    }
}
