/*
 * Reports a click to the header's onActorClick with the captured actor's id; nothing happens when
 * no callback is set.
 */
package no.rensavo.presentation.common.view

import android.view.View
import app.model.Actor

internal class ActorsHeaderClickHandler2(
    private val headerView: ActorsSectionHeaderView,
    private val state: Actor
) : (View) -> Unit {
    override fun invoke(view: View) {
        headerView.onActorClick?.invoke(state.id)
    }
}
