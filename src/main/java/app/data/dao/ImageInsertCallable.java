/*
 * Inserts one reader theme entity through the outer DAO's theme adapter inside a transaction and
 * returns Unit once it commits.
 */
package app.data.dao;

import app.data.ReaderThemeEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class ImageInsertCallable implements Callable<Unit> {
    public final ReaderThemeEntity entity;
    public final ReaderThemeDaoImpl outer;

    public ImageInsertCallable(ReaderThemeDaoImpl outer, ReaderThemeEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public final Unit call() throws Exception {
        this.outer.database.beginTransaction();
        try {
            this.outer.themeInsertAdapter.insert(this.entity);
            this.outer.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Always ends the transaction; if insert threw before the success mark, the insert is
            // rolled back.
            this.outer.database.endTransaction();
        }
    }
}
