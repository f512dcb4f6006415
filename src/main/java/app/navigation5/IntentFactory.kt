/*
 * Adapts a ProfileRepository into a navigation destination that builds its intent for the given
 * activity; clear holds no state to drop.
 */
package app.navigation5

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import navigation.NavigationDestination
import profile.ProfileRepository

class IntentFactory(private val intentProvider: ProfileRepository) : NavigationDestination {

    override fun createIntent(context: FragmentActivity): Intent = intentProvider.getIntent(context)

    override fun clear() {
        // Do nothing
    }

    override fun getName(): String = IntentFactory::class.java.name
}
