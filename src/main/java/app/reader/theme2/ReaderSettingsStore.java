/*
 * Exposes reader display settings as an observable Flow of ReaderTheme and changes them one value
 * at a time through suspending setters. Each setter takes the new value plus a continuation and
 * returns Object, which is either the result or Kotlin's suspension marker.
 */
package app.reader.theme2;

import kotlin.coroutines.Continuation;

import flow.Flow;

import kotlin.Unit;

import model.LineInterval;
import model.Palette;
import app.model.ReaderFont;
import app.model.ReaderTheme;

/** Reader settings that can be observed and changed. */
public interface ReaderSettingsStore {

  Flow<ReaderTheme> observeSettings();

  Object setTextScale(double textScale, Continuation<? super Unit> continuation);

  Object setLineSpacing(double lineSpacing, Continuation<? super Unit> continuation);

  Object setFontFamily(ReaderFont readerFont, Continuation<? super Unit> continuation);

  Object setTheme(Palette palette, Continuation<? super Unit> continuation);

  Object setAlignment(LineInterval lineInterval, Continuation<? super Unit> continuation);
}
