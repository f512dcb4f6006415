/*
 * Function that ignores its Context and always returns the wrapped Intent.
 */
package app.navigation5

import android.content.Context
import android.content.Intent

class IntentLambda(private val intent: Intent) : Function1<Context, Intent> {
    override fun invoke(context: Context): Intent = intent
}
