/*
 * Lists the states the search screen can be in. Only Error uses E, holding it in an Event; the
 * others use Nothing so they fit any SearchViewState<E>.
 */
package no.rensavo.presentation.search

import events.Event
import app.model.SearchDataBundle

sealed interface SearchViewState<out E> {
  data class Ready(val data: SearchDataBundle) : SearchViewState<Nothing>
  object Loading : SearchViewState<Nothing>
  object Empty : SearchViewState<Nothing>
  object ShortQuery : SearchViewState<Nothing>

  data class Error<out E>(val event: Event<E>) : SearchViewState<E>
}
