/*
 * Callback that, each time it runs, shows the view's full sequence or ellipsizes it.
 */
package app.collections

import no.rensavo.presentation.common.view.textview.EllipsizeTextView

internal class EllipsizeUpdater(
    val view: EllipsizeTextView,
    val sequence: CharSequence
) : () -> Unit {
    override fun invoke() {
        when {
            // Expansion wins even when the sequence overflows the visible lines.
            view.fitsInVisibleLines(sequence) || view.shouldBeExpanded -> view.showFullText()
            else -> view.applyEllipsis()
        }

    }
}
