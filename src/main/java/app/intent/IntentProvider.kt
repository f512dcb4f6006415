package app.intent

import android.content.Context
import android.content.Intent

/**
 * Builds the intent of a screen that another app or activity shows, from the context it starts in.
 */
class IntentProvider(private val factory: (Context) -> Intent) {

    fun createIntent(context: Context): Intent = factory(context)
}
