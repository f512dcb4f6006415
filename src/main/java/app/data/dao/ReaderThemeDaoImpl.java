package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.ReaderThemeEntity;
import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;
import app.reader.theme2.CheckPreconditionsContinuation;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes one reader_theme row per user_id. Each setting has its own single-column UPDATE
 * statement.
 */
public final class ReaderThemeDaoImpl implements SettingsDao {
    public final x1.x_2 database;

    public final UpdateFontStatement fontStatement;

    public final UpdateFontScaleFactorStatement fontScaleStatement;

    public final x1.i_2 themeInsertAdapter;

    public final UpdateLineIntervalStatement lineIntervalStatement;

    public final UpdatePaletteStatement paletteStatement;

    public ReaderThemeDaoImpl(x1.x_2 __db) {
        this.database = __db;
        this.themeInsertAdapter = new x1.i_2(__db, 1) {
            @Override
            public String b() {
                // OR REPLACE makes an insert with a conflicting key replace the whole row, all
                // five columns.
                return "INSERT OR REPLACE INTO `reader_theme` (`user_id`,`font_scale_factor`,`line_interval`,`palette`,`font`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void d(b2.f_2 statement, Object value) {
                ReaderThemeEntity readerThemeEntity = (ReaderThemeEntity)value;
                statement.l(1, readerThemeEntity.userId);
                // X takes the value first and the index second, the reverse argument order of l.
                statement.X(readerThemeEntity.fontScaleFactor, 2);
                statement.l(3, ReaderThemeDaoImpl.lineIntervalToString(ReaderThemeDaoImpl.this, readerThemeEntity.lineInterval));
                statement.l(4, ReaderThemeDaoImpl.paletteToString(ReaderThemeDaoImpl.this, readerThemeEntity.palette));
                statement.l(5, ReaderThemeDaoImpl.fontToString(ReaderThemeDaoImpl.this, readerThemeEntity.font));
            }
        };
        this.fontStatement = new UpdateFontStatement(__db);
        this.fontScaleStatement = new UpdateFontScaleFactorStatement(__db);
        this.lineIntervalStatement = new UpdateLineIntervalStatement(__db);
        this.paletteStatement = new UpdatePaletteStatement(__db);
    }

    /**
     * This switches on ordinal, not name. Reordering ReaderFont constants changes which string is
     * stored; renaming them does not. A null font throws NullPointerException from ordinal(), and
     * any ordinal past 2 throws IllegalArgumentException.
     */
    public static String fontToString(ReaderThemeDaoImpl dao, ReaderFont readerFont) {
        dao.getClass();
        switch(readerFont.ordinal()) {
            case 0: {
                return "DEFAULT";
            }
            case 1: {
                return "IBM_REGULAR";
            }
            case 2: {
                return "SF_UI_REGULAR";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + readerFont);
            }
        }
    }

    /**
     * Same ordinal mapping for LineInterval: 0 is SMALL, 1 is MEDIUM, 2 is LARGE. Reordering the
     * constants changes what is stored.
     */
    public static String lineIntervalToString(ReaderThemeDaoImpl dao, LineInterval lineInterval) {
        dao.getClass();
        switch(lineInterval.ordinal()) {
            case 0: {
                return "SMALL";
            }
            case 1: {
                return "MEDIUM";
            }
            case 2: {
                return "LARGE";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + lineInterval);
            }
        }
    }

    /**
     * Same ordinal mapping for Palette: 0 is WHITE, 1 is SEPIA, 2 is BLACK.
     */
    public static String paletteToString(ReaderThemeDaoImpl dao, Palette palette) {
        dao.getClass();
        switch(palette.ordinal()) {
            case 0: {
                return "WHITE";
            }
            case 1: {
                return "SEPIA";
            }
            case 2: {
                return "BLACK";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + palette);
            }
        }
    }

    @Override
    public ug.z0_2 observeSetting(String s) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT * FROM reader_theme WHERE user_id = ?");
        query.l(1, s);
        return x1.f_2.a(this.database, new String[]{"reader_theme"}, new ReaderSettingsQuery(this, query));
    }

    @Override
    public Object saveSetting(String s, ReaderFont readerFont, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdateFontStatement updateStatement = ReaderThemeDaoImpl.this.fontStatement;
                // Index 1 takes the new value and index 2 the user_id, matching the placeholder
                // order in UpdateFontStatement. Binding happens before the try, so a conversion
                // failure skips both finally blocks.
                b2.f_2 statement = updateStatement.a();
                statement.l(1, ReaderThemeDaoImpl.fontToString(ReaderThemeDaoImpl.this, readerFont));
                statement.l(2, s);
                try {
                    // p() is reached only when n() returns normally. k() runs whether or not it
                    // did.
                    ReaderThemeDaoImpl.this.database.c();
                    try {
                        statement.n();
                        ReaderThemeDaoImpl.this.database.p();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.k();
                    }
                }
                finally {
                    // This runs after k(), on every path that got past statement creation.
                    updateStatement.c(statement);
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object insertBatch(ReaderThemeEntity readerThemeEntity, CheckPreconditionsContinuation continuation) {
        ImageInsertCallable callable = new ImageInsertCallable(this, readerThemeEntity);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object getProgress(String s, Continuation<? super Double> continuation) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT reader_theme.font_scale_factor FROM reader_theme WHERE user_id = ?");
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(query, 1, s);
        Callable callable = new Callable() {
            @Override
            public Double call() throws Exception {
                Cursor cursor = z1.b_2.b(ReaderThemeDaoImpl.this.database, query, false);
                try {
                    // Returns null both when no row matches the user and when the stored factor is
                    // NULL.
                    if(cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getDouble(0);
                    }
                    return null;
                }
                finally {
                    cursor.close();
                    // Unlike the callables that use finalize(), s() runs here right after the
                    // cursor closes.
                    query.s();
                }
            }
        };
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public Object updateVolume(String s, Palette palette, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdatePaletteStatement updateStatement = ReaderThemeDaoImpl.this.paletteStatement;
                b2.f_2 statement = updateStatement.a();
                // Writes the palette column. The value goes to index 1 and the user_id to index 2.
                statement.l(1, ReaderThemeDaoImpl.paletteToString(ReaderThemeDaoImpl.this, palette));
                statement.l(2, s);
                try {
                    ReaderThemeDaoImpl.this.database.c();
                    try {
                        statement.n();
                        ReaderThemeDaoImpl.this.database.p();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.k();
                    }
                }
                finally {
                    updateStatement.c(statement);
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object updateQuality(String s, LineInterval lineInterval, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdateLineIntervalStatement updateStatement = ReaderThemeDaoImpl.this.lineIntervalStatement;
                b2.f_2 statement = updateStatement.a();
                // Writes the line_interval column, with the same binding order and c/p/k sequence
                // as saveSetting.
                statement.l(1, ReaderThemeDaoImpl.lineIntervalToString(ReaderThemeDaoImpl.this, lineInterval));
                statement.l(2, s);
                try {
                    ReaderThemeDaoImpl.this.database.c();
                    try {
                        statement.n();
                        ReaderThemeDaoImpl.this.database.p();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.k();
                    }
                }
                finally {
                    updateStatement.c(statement);
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object updateRating(double v, String s, Continuation continuation) {
        PlaybackPositionUpdate playbackPositionUpdate = new PlaybackPositionUpdate(this, v, s);
        return x1.f_2.c(this.database, playbackPositionUpdate, continuation);
    }
}
