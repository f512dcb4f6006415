package account.verification

import android.os.Bundle
import app.navigation5.NavigationFactory

/**
 * Fragment result listener; the bundle's content is not used.
 */
class ResultLambda(private val owner: AccountLinkingFragment) : ((Bundle) -> Unit) {
    override fun invoke(bundle: Bundle) {
        val model = owner.viewModel
        val destination = NavigationFactory.create()
        // Any result, even an empty bundle, navigates to a newly created destination.
        model.phoneNumber.navigate(destination)
    }
}
