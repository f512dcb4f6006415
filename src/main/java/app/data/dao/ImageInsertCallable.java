package app.data.dao;

import app.data.ReaderThemeEntity;
import uf.x_2;

import java.util.concurrent.Callable;

/**
 * Inserts one ReaderThemeEntity through the outer themeInsertAdapter; p follows only a successful
 * e, and k runs on every exit.
 */
public final class ImageInsertCallable implements Callable<x_2> {
    public final ReaderThemeEntity entity;
    public final ReaderThemeDaoImpl outer;

    public ImageInsertCallable(ReaderThemeDaoImpl outer, ReaderThemeEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public final x_2 call() throws Exception {
        this.outer.database.c();
        try {
            this.outer.themeInsertAdapter.e(this.entity);
            this.outer.database.p();
            return x_2.a;
        } finally {
            this.outer.database.k();
        }
    }
}
