/*
 * Holds one of three storages chosen by constructor: an ArrayDeque, a MutableStateFlow of a list,
 * or a plain string. offerItem requires the deque and addAllItems requires the state flow; used on
 * the other storage, its cast throws ClassCastException.
 */
package app.buffer

import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CappedQueue {
    val items: Any

    constructor(i: Int) {
        when {
            // Any int except 2 picks the deque, with an initial capacity of 20; 2 picks the state
            // flow starting empty.
            i != 2 -> {
                val arrayDeque = ArrayDeque<Any?>(20)
                this.items = arrayDeque
            }

            else -> {
                this.items = MutableStateFlow(emptyList<Any?>())
            }
        }
    }

    constructor(name: String) {
        this.items = name
    }

    // The queue holds at most 20 items; further items are dropped.
    public fun offerItem(item: Any?) {
        val itemsQueue = this.items as Queue<Any?>;
        val size = itemsQueue.size
        val isFull = size >= 20
        if (!isFull) {
            itemsQueue.offer(item)
        }
    }

    fun addAllItems(collection: List<Any?>) {
        val stateFlow = this.items as MutableStateFlow<List<Any?>>
        val currentList = stateFlow.value
        // Builds a new list so the state flow gets a new value; for example current [a] plus [b,
        // c] gives [a, b, c].
        val newList = buildList {
            addAll(currentList)
            addAll(collection)
        }
        stateFlow.value = newList
    }
}
