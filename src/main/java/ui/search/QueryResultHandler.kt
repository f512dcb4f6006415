package ui.search

import app.transition.TransitionInfo
import app.ext.attachTransition
import arguments.putArguments as withArguments
import app.injection.list.ActorSearchFragment

/**
 * What payload must be depends on the call. f casts it to q8.j_2 and g casts it to String, so the
 * wrong type throws ClassCastException.
 */
class QueryResultHandler(@JvmField val payload: Any?) :
        q8.a_2<Any?, Any?>, k5.c_2<m1.x_2, m1.p_2> {

    @Suppress("UNCHECKED_CAST")
    override fun f(result: q8.i_2<Any?>): Any? {
        (payload as q8.j_2<Any?>).apply {
            // When l() is false and g() is null, neither c nor b is called.
            when {
                result.l() -> c(result.h())
                result.g() != null -> b(result.g())
            }
        }
        return null
    }

    override fun g(factory: m1.x_2): m1.p_2 {
        val query = payload as String
        val transition = TransitionInfo()
        val fragment = ActorSearchFragment()
        fragment.attachTransition(transition)
        fragment.withArguments("arg_query" to query)
        return fragment
    }
}
