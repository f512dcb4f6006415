package clientdb

import android.content.Context
import app.inject2.Provider

/**
 * Provides the context the progress sync client's database is opened with.
 */
class DatabaseModule(private val context: Context) : Provider<Context> {
    override fun get(): Context = context
}
