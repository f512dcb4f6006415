package no.rensavo.presentation.reader.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.ReaderThemeInteractor
import app.model.ReaderTheme
import app.viewmodel.base.BaseViewModel
import flow.flatMapLatest
import flow.toUiFlow
import kotlinx.coroutines.Dispatchers

class ReaderThemeViewModel(
    val deps: ReaderThemeInteractor
) : BaseViewModel() {

    /**
     * The theme follows the current user id and is looked up again each time the user id flow
     * emits.
     */
    val theme: LiveData<ReaderTheme> =
        deps.preferencesStore
            .userIdFlow()
            .flatMapLatest {
                deps.themeStore.theme(it)
            }
            .toUiFlow()
            .asLiveData(Dispatchers.IO)
}
