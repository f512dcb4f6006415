/*
 * Forwards a tap on the add-profile row to the adapter's callback.
 */
package manageprofiles

import android.view.View

class AddProfileClickListener(
    private val adapter: ProfileManageAdapter,
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onAddProfileClick()
    }
}
