package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import app.fragment.Utils

/**
 * Resolves a component of the requested type from the [Application] that hosts the given context.
 */
object ViewModelLocator {

    @JvmStatic
    fun <T> obtainViewModel(context: Context, c: Class<T>): T {
        val applicationContext = context.applicationContext
        return Utils.castComponent(c, applicationContext.findApplication(applicationContext))
    }

    /**
     * Walks down the wrapped base contexts until an [Application] is found.
     */
    private tailrec fun Context?.findApplication(applicationContext: Context?): Application =
        when (this) {
            is Application -> this
            is ContextWrapper -> baseContext.findApplication(applicationContext)
            else -> error("Could not find an Application in the given context: $applicationContext")
        }
}
