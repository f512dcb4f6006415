/*
 * Matches any URL that contains the view model's redirect pattern as a substring.
 */
package login

import no.rensavo.presentation.auth.WebAuthViewModel

class UrlContainsPredicate(private val viewModel: WebAuthViewModel) : (String) -> Boolean {
    override fun invoke(url: String) = url.contains(viewModel.redirectPattern)
}
