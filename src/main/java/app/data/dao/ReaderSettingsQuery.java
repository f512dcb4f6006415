/*
 * Reads one ReaderThemeEntity from a query, mapping the line_interval, palette and font text
 * columns to enum constants through explicit switches. When the query yields no rows it returns
 * null. The query is held until finalize, so call may run it repeatedly, and each run closes its
 * own cursor.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReaderThemeEntity;
import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
// Loads the first reader settings row; the enum columns are stored by their names
public final class ReaderSettingsQuery implements Callable {
    public final ReaderThemeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ReaderSettingsQuery(ReaderThemeDaoImpl readerthemedaoimpl, RoomSQLiteQuery roomsqlitequery) {
        dao = readerthemedaoimpl;
        query = roomsqlitequery;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        ReaderThemeEntity result;
        try {
            int userIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int fontScaleFactorCol = CursorUtil.getColumnIndexOrThrow(cursor, "font_scale_factor");
            int lineIntervalCol = CursorUtil.getColumnIndexOrThrow(cursor, "line_interval");
            int paletteCol = CursorUtil.getColumnIndexOrThrow(cursor, "palette");
            int fontCol = CursorUtil.getColumnIndexOrThrow(cursor, "font");
            // Only the first row is used and any further rows are ignored. An empty result leaves
            // result null.
            if (cursor.moveToFirst()) {
                String userId = cursor.getString(userIdCol);
                double fontScaleFactor = cursor.getDouble(fontScaleFactorCol);
                String lineIntervalValue = cursor.getString(lineIntervalCol);
                LineInterval lineInterval;
                // Matching is exact and case-sensitive: "LARGE" gives LineInterval.LARGE, while
                // "large" or any other text throws IllegalArgumentException. If getString returns
                // null, the switch itself throws NullPointerException.
                switch (lineIntervalValue) {
                    case "MEDIUM":
                        lineInterval = LineInterval.MEDIUM;
                        break;
                    case "LARGE":
                        lineInterval = LineInterval.LARGE;
                        break;
                    case "SMALL":
                        lineInterval = LineInterval.SMALL;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(lineIntervalValue));
                }

                // The same rule applies here: only BLACK, SEPIA and WHITE are accepted. A new
                // Palette constant needs a matching case here, or rows storing it fail to load.
                String paletteValue = cursor.getString(paletteCol);
                Palette palette;
                switch (paletteValue) {
                    case "BLACK":
                        palette = Palette.BLACK;
                        break;
                    case "SEPIA":
                        palette = Palette.SEPIA;
                        break;
                    case "WHITE":
                        palette = Palette.WHITE;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paletteValue));
                }

                // Font names follow the same exact-match rule. An exception from any of the three
                // switches leaves call after the finally block has closed the cursor.
                String fontValue = cursor.getString(fontCol);
                ReaderFont font;
                switch (fontValue) {
                    case "DEFAULT":
                        font = ReaderFont.DEFAULT;
                        break;
                    case "IBM_REGULAR":
                        font = ReaderFont.IBM_REGULAR;
                        break;
                    case "SF_UI_REGULAR":
                        font = ReaderFont.SF_UI_REGULAR;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(fontValue));
                }
                result = new ReaderThemeEntity(userId, fontScaleFactor, lineInterval, palette, font);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
        }
        return result;
    }

}
