/*
 * Room DAO for the reader_theme table, with one row per user id holding a font scale factor and
 * three enum settings stored as text. The constructor builds one insert-or-replace adapter and
 * four shared UPDATE statements against a single database. The three static converters turn the
 * enums into the exact text that the adapter and the statements bind. Reads come either as a Flow
 * that reruns whenever reader_theme changes or as a one-shot suspend call. Each update acquires
 * its shared statement, binds the value and then the user id, runs it in a transaction and
 * releases it.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.ReaderThemeEntity;
import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

public final class ReaderThemeDaoImpl implements SettingsDao {
    public final RoomDatabase database;

    /**
     * The shared statements are reused across calls. Each one is acquired and released around a
     * single update, never held between calls.
     */
    public final UpdateFontStatement fontStatement;

    public final UpdateFontScaleFactorStatement fontScaleStatement;

    /**
     * Writes a whole reader_theme row, replacing any existing row with a conflicting key.
     */
    public final EntityInsertionAdapter themeInsertAdapter;

    public final UpdateLineIntervalStatement lineIntervalStatement;

    public final UpdatePaletteStatement paletteStatement;

    public ReaderThemeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.themeInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reader_theme` (`user_id`,`font_scale_factor`,`line_interval`,`palette`,`font`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                ReaderThemeEntity readerThemeEntity = (ReaderThemeEntity)value;
                // Values are bound in column-list order: the user id, the scale as a double, then
                // the three enums as text. A null enum throws NullPointerException, because the
                // converters call ordinal() on it.
                statement.bindString(1, readerThemeEntity.getUserId());
                statement.bindDouble(2, readerThemeEntity.getFontScaleFactor());
                statement.bindString(3, ReaderThemeDaoImpl.lineIntervalToString(ReaderThemeDaoImpl.this, readerThemeEntity.getLineInterval()));
                statement.bindString(4, ReaderThemeDaoImpl.paletteToString(ReaderThemeDaoImpl.this, readerThemeEntity.getPalette()));
                statement.bindString(5, ReaderThemeDaoImpl.fontToString(ReaderThemeDaoImpl.this, readerThemeEntity.getFont()));
            }
        };
        this.fontStatement = new UpdateFontStatement(__db);
        this.fontScaleStatement = new UpdateFontScaleFactorStatement(__db);
        this.lineIntervalStatement = new UpdateLineIntervalStatement(__db);
        this.paletteStatement = new UpdatePaletteStatement(__db);
    }

    /**
     * Maps by ordinal, so the order of the ReaderFont constants decides the stored text: ordinal 0
     * becomes DEFAULT, 1 becomes IBM_REGULAR and 2 becomes SF_UI_REGULAR. Reordering the enum
     * changes what gets stored. Any ordinal past 2 throws IllegalArgumentException. The dao
     * argument is only touched.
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
     * Maps LineInterval by ordinal: ordinal 0 becomes SMALL, 1 becomes MEDIUM and 2 becomes LARGE.
     * Any other ordinal throws IllegalArgumentException, so a new enum constant needs a case here
     * before it can be saved.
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
     * Maps Palette by ordinal: ordinal 0 becomes WHITE, 1 becomes SEPIA and 2 becomes BLACK. Any
     * other ordinal throws IllegalArgumentException, which makes the insert or update that called
     * it fail.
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
    public Flow observeSetting(String s) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reader_theme WHERE user_id = ?", 1);
        // The user id fills the only placeholder.
        query.bindString(1, s);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"reader_theme"}, new ReaderSettingsQuery(this, query));
    }

    @Override
    public Object saveSetting(String s, ReaderFont readerFont, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdateFontStatement updateStatement = ReaderThemeDaoImpl.this.fontStatement;
                SupportSQLiteStatement statement = updateStatement.acquire();
                // Placeholder 1 takes the font text and placeholder 2 the user id, matching the
                // SET and WHERE order of the statement.
                statement.bindString(1, ReaderThemeDaoImpl.fontToString(ReaderThemeDaoImpl.this, readerFont));
                statement.bindString(2, s);
                try {
                    ReaderThemeDaoImpl.this.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ReaderThemeDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.endTransaction();
                    }
                }
                finally {
                    // The shared statement is released after the transaction closes, including
                    // when the update throws.
                    updateStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object insertBatch(ReaderThemeEntity readerThemeEntity, Continuation<? super Unit> continuation) {
        ImageInsertCallable callable = new ImageInsertCallable(this, readerThemeEntity);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object getProgress(String s, Continuation<? super Double> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT reader_theme.font_scale_factor FROM reader_theme WHERE user_id = ?", 1);
        query.bindString(1, s);
        // The cancellation signal lets cancelling the caller's coroutine interrupt the running
        // query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        Callable callable = new Callable() {
            @Override
            public Double call() throws Exception {
                Cursor cursor = DBUtil.query(ReaderThemeDaoImpl.this.database, query, false);
                try {
                    // A false moveToFirst means no row. The isNull guard keeps a NULL column from
                    // being read as 0.0.
                    if(cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getDouble(0);
                    }
                    return null;
                }
                finally {
                    cursor.close();
                    // The query is released right after this one run, together with the cursor.
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public Object updateVolume(String s, Palette palette, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdatePaletteStatement updateStatement = ReaderThemeDaoImpl.this.paletteStatement;
                SupportSQLiteStatement statement = updateStatement.acquire();
                statement.bindString(1, ReaderThemeDaoImpl.paletteToString(ReaderThemeDaoImpl.this, palette));
                statement.bindString(2, s);
                try {
                    ReaderThemeDaoImpl.this.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ReaderThemeDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.endTransaction();
                    }
                }
                finally {
                    updateStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object updateQuality(String s, LineInterval lineInterval, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                UpdateLineIntervalStatement updateStatement = ReaderThemeDaoImpl.this.lineIntervalStatement;
                SupportSQLiteStatement statement = updateStatement.acquire();
                statement.bindString(1, ReaderThemeDaoImpl.lineIntervalToString(ReaderThemeDaoImpl.this, lineInterval));
                statement.bindString(2, s);
                try {
                    ReaderThemeDaoImpl.this.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ReaderThemeDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        ReaderThemeDaoImpl.this.database.endTransaction();
                    }
                }
                finally {
                    updateStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object updateRating(double v, String s, Continuation<? super Unit> continuation) {
        PlaybackPositionUpdate playbackPositionUpdate = new PlaybackPositionUpdate(this, v, s);
        return CoroutinesRoom.execute(this.database, true, playbackPositionUpdate, continuation);
    }
}
