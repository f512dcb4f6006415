/*
 * Serves two roles with one untyped payload. As a task continuation, it copies a finished task's
 * outcome into a TaskCompletionSource. As a screen creator, it builds an ActorSearchFragment for a
 * query string.
 */
package ui.search

import app.transition.TransitionInfo
import arguments.setTransition as attachTransition
import arguments.putArguments as withArguments
import app.injection.list.ActorSearchFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import navigation.ScreenCreator

/**
 * What payload must be depends on the call. then casts it to TaskCompletionSource and create casts it to String, so the
 * wrong type throws ClassCastException.
 */
class QueryResultHandler(@JvmField val payload: Any?) :
        Continuation<Any?, Any?>, ScreenCreator<FragmentFactory, Fragment> {

    /**
     * A successful task passes on its result and a failed one passes on its exception. A cancelled
     * task is neither successful nor carries an exception, so it leaves the source untouched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Task<Any?>): Any? {
        (payload as TaskCompletionSource<Any?>).apply {
            when {
                result.isSuccessful -> setResult(result.result)
                result.exception != null -> setException(result.exception!!)
            }
        }
        // The continuation's own task completes with null; the real outcome reaches waiters
        // through the source.
        return null
    }

    override fun create(factory: FragmentFactory): Fragment {
        val query = payload as String
        val transition = TransitionInfo()
        val fragment = ActorSearchFragment()
        fragment.attachTransition(transition)
        // The query is stored in the fragment's arguments under "arg_query".
        fragment.withArguments("arg_query" to query)
        return fragment
    }
}
