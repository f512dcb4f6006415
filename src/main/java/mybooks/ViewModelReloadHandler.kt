/*
 * Logs out through bookRepository2 on the IO dispatcher, then replaces the current route with the
 * default destination on the main thread. The bundle is ignored, and navigation happens only after
 * logout returns.
 */
package mybooks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation5.NavigationFactory
import dispatch.runOnMainThread

class ViewModelReloadHandler (private val fragment: MyBooksExpandedFragment) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {

        fragment.viewModel.run {
            viewModelScope.launch(Dispatchers.IO) {
                bookRepository2.logout()

                runOnMainThread {
                    router.replace(
                        NavigationFactory.forDefault()
                    )
                }
            }
        }
    }

}
