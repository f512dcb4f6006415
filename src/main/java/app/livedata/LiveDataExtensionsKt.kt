/*
 * Builds derived MediatorLiveData values from other LiveData sources. combineTwo waits until both
 * sources have emitted, then recomputes on each later emission of either one. anyTrueOf ORs the
 * current values of any number of Boolean sources.
 */
@file:JvmName("LiveDataExtensionsKt")

package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import liveevent.LiveEvent

fun <A, B, R> LiveData<A>.combineTwo(b: LiveData<B>, transform: (left: A, right: B) -> R): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    // A holder, not the raw value, marks whether this side has emitted, so a null emission still
    // counts as present.
    var leftHolder: ValueHolder<A>? = null
    var rightHolder: ValueHolder<B>? = null

    fun dispatchToResult() {
        // If both sides have result we can transform and send to clients
        if (leftHolder != null && rightHolder != null) {
            result.value = transform(leftHolder!!.value, rightHolder!!.value)
        }
    }

    // Watch two source live datas
    result.addSource(this) {
        if (leftHolder != null) {
            leftHolder!!.value = it
        } else {
            leftHolder = ValueHolder(it)
        }
        dispatchToResult()
    }
    result.addSource(b) {
        if (rightHolder != null) {
            rightHolder!!.value = it
        } else {
            rightHolder = ValueHolder(it)
        }
        dispatchToResult()
    }

    return result
}

fun anyTrueOf(vararg datas: LiveData<Boolean>): LiveData<Boolean> {
    val inputList = datas.toList()
    val result = MediatorLiveData<Boolean>()
    for (input in inputList) {
        result.addSource(input) {
            // Rereads every input's current value, not just the one that changed, and treats null
            // as false: for example, true and null give true.
            val newValue = ArrayList<Boolean>(inputList.size).run {
                for (data in inputList) {
                    add(data.value ?: false)
                }
                any { it }
            }
            result.value = newValue
        }
    }
    // Equal results in a row are dropped; with no inputs there are no sources, so nothing is ever
    // emitted.
    return result.distinctUntilChanged()
}

fun LiveEvent<Unit>.postUnit() {
    postValue(Unit)
}
