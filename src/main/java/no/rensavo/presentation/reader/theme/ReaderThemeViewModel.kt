/*
 * Exposes the current user's reader theme as LiveData and runs theme changes as coroutines in
 * viewModelScope. Each user id from the preferences store is passed to getReleaseFlow to get that
 * user's theme stream. Font and line interval changes go straight to the interactor. Palette and
 * font size changes run through coroutine objects that are given this view model.
 */
package no.rensavo.presentation.reader.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.ReaderThemeInteractor
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme
import app.reader.theme.ApplyPaletteCoroutine
import app.reader.theme.DecreaseFontSizeCoroutine
import app.reader.theme.IncreaseFontSizeCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.base.BaseViewModel
import flow.flatMapLatest
import flow.toUiFlow
import kotlinx.coroutines.Dispatchers

class ReaderThemeViewModel(
    val deps: ReaderThemeInteractor
) : BaseViewModel() {

    /**
     * asLiveData collects this chain on Dispatchers.IO only while the LiveData has active
     * observers.
     */
    val theme: LiveData<ReaderTheme> =
        deps.preferencesStore
            .userIdFlow()
            .flatMapLatest {
                deps.theme.getReleaseFlow(it)
            }
            .toUiFlow()
            .asLiveData(Dispatchers.IO)

    fun applyFont(font: ReaderFont) {
        viewModelScope.launch { deps.applyFont(font) }
    }

    fun applyLineInterval(lineInterval: LineInterval) {
        viewModelScope.launch { deps.applyLineInterval(lineInterval) }
    }

    fun applyPalette(palette: Palette) {
        // The coroutine object is built with this view model and the palette, then invoked;
        // launching it in viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch { ApplyPaletteCoroutine(this@ReaderThemeViewModel, palette)() }
    }

    fun increaseFontSize() {
        viewModelScope.launch { IncreaseFontSizeCoroutine(this@ReaderThemeViewModel)() }
    }

    fun decreaseFontSize() {
        viewModelScope.launch { DecreaseFontSizeCoroutine(this@ReaderThemeViewModel)() }
    }
}
