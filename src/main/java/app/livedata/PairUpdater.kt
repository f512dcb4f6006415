/*
 * Sets the target to a pair of the current contents of both shared references; its () -> Unit
 * shape fits a setter's change callback.
 */
package app.livedata

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

class PairUpdater<T1, T2>(
    private val target: MediatorLiveData<Pair<T1?, T2?>>,
    private val first: Ref.ObjectRef<T1?>,
    private val second: Ref.ObjectRef<T2?>,
) : () -> Unit {
    override fun invoke() {
        target.value = Pair(first.element, second.element)
    }
}
