/*
 * Callable reference bound to a ReleaseDetailsViewModel's navigateToSeriesDetails method: invoking
 * it with a series id asks the model's router to navigate to the destination that
 * NavigationFactory.forSeries builds for that id.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference
import app.navigation5.NavigationFactory
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

/**
* invoke(id: String),
* from ReleaseDetailsViewModel
*/
class NavigateToSeriesDetailsFunction(model: ReleaseDetailsViewModel) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ model,
    /* owner = */ ReleaseDetailsViewModel::class.java,
    /* name = */ "navigateToSeriesDetails",
    /* signature = */ "navigateToSeriesDetails(Ljava/lang/String;)V",
    /* flags = */ 0
), (String) -> Any? {
    override fun invoke(p1: String) {
        // The constructor only accepts a ReleaseDetailsViewModel as receiver, so this cast matches
        // what was stored.
        val _model = receiver as ReleaseDetailsViewModel
        val id = p1

        _model.router.navigate(
            NavigationFactory.forSeries(id)
        )

        return
    }
}
