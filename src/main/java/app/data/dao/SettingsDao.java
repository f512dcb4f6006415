package app.data.dao;

import app.data.ReaderThemeEntity;
import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the reader_theme table (one row per user), implemented by ReaderThemeDaoImpl. The
 * suspend methods take the caller's continuation last, as Kotlin compiles them.
 */
public interface SettingsDao {
    Flow observeSetting(String userId);

    Object saveSetting(String userId, ReaderFont font, Continuation<? super Unit> continuation);

    Object insertBatch(ReaderThemeEntity readerTheme, Continuation<? super Unit> continuation);

    Object getProgress(String userId, Continuation<? super Double> continuation);

    Object updateVolume(String userId, Palette palette, Continuation<? super Unit> continuation);

    Object updateQuality(String userId, LineInterval lineInterval, Continuation<? super Unit> continuation);

    Object updateRating(double fontScaleFactor, String userId, Continuation<? super Unit> continuation);
}
