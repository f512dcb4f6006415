/*
 * Takes the first user-changes emission for default criteria and passes its release title to
 * onTitle; an empty flow skips the callback.
 */
package app.reader2

import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.firstOrNull
import no.rensavo.presentation.reader.ReaderViewModel

private suspend fun ReaderViewModel.withActiveItemTitle(onTitle: (String?) -> Unit) {
    readerSettings.settingsStore.getUserChanges(ReleaseSelectionCriteria())
        .firstOrNull()?.let { onTitle(it.release.title) }
}
