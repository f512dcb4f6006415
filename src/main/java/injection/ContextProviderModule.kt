package injection

import android.content.Context
import app.context.ContextHolder
import app.inject2.Provider

/**
 * Provides the context that a component's [holder] keeps; [binding] is the component's number for
 * that binding (1: the context).
 */
internal class ContextProviderModule(private val holder: ContextHolder, private val binding: Int) : Provider<Context> {
    override fun get(): Context = holder.context
}
