/*
 * Wraps one value in the add field: a Controller, a StateHolder, or a new ArrayList whose initial
 * capacity is the given Int. The list methods, seen from Java as add, addAll, size and toArray,
 * cast add to ArrayList, so they work only on instances built with the Int constructor; on the
 * others they throw ClassCastException.
 */
package app.collect

import control.Controller
import state.StateHolder

class ListWrapper {
    @JvmField
    val add: Any?

    constructor(controller: Controller) {
        this.add = controller
    }
    constructor(deepLinkActionLocalDataSource: StateHolder) {
        this.add = deepLinkActionLocalDataSource
    }
    constructor(elements: Int) {
        this.add = ArrayList<Any?>(elements)
    }

    @JvmName("add")
    fun add2(element: Any?) {
        (add as ArrayList<Any?>).add(element)
    }
    /**
     * A null argument adds nothing. An array of 3 added to a list of 2 first reserves room for 5,
     * and any type other than array, collection, iterable or iterator throws.
     */
    @JvmName("addAll") fun addAll2(elements: Any?) {
        if (elements == null) return
        val list = add as ArrayList<Any?>
        when (elements) {
            is Array<*> -> if (elements.isNotEmpty()) {
                list.ensureCapacity(list.size + elements.size)
                list.addAll(elements)
            }
            is Collection<*> -> list.addAll(elements)
            is Iterable<*> -> for (item in elements) {
                list.add(item)
            }
            is Iterator<*> -> while (elements.hasNext()) {
                list.add(elements.next())
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + elements::class.java)
        }
    }
    @JvmName("size") fun size2() = (add as ArrayList<Any?>).size
    @JvmName("toArray") fun <T> toArray2(array: Array<T>): Array<T> = (add as ArrayList<Any?>).toArray(array)
}
