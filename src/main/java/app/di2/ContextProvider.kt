package app.di2

import android.content.Context
import dagger.internal.Factory

/** Provides the context the downloader component was built with. */
class ContextProvider(private val holder: ContextHolder) : Factory<Context> {
    override fun get(): Context = holder.context
}
