package app.data.dao;

import app.data.PriceEntity;

public final class PriceInsertAdapter extends x1.i_2 {
    public PriceInsertAdapter(x1.x_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String b() {
        // With OR REPLACE, a row that conflicts on a unique key replaces the existing row instead
        // of failing.
        return "INSERT OR REPLACE INTO `price` (`release_id`,`currency`,`price`) VALUES (?,?,?)";
    }

    @Override
    public final void d(b2.f_2 statement, Object item) {
        PriceEntity entity = (PriceEntity) item;
        statement.l(1, entity.releaseId);
        statement.l(2, entity.currency);
        // X takes the value before the index, the reverse of l.
        statement.X(entity.price, 3);
    }
}
