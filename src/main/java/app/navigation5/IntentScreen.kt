package app.navigation5

import android.content.Context
import android.content.Intent
import app.intent.IntentProvider
import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * A screen that an activity shows (another app, the store): the navigators start the intent that
 * intentProvider builds.
 */
class IntentScreen(val intentProvider: IntentProvider) : ActivityScreen {

    override fun createIntent(context: Context): Intent = intentProvider.createIntent(context)
}
