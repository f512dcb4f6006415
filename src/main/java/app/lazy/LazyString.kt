/*
 * A CharSequence whose text comes from a callable passed through IdCounter.resolve on the first
 * access to any member, then is kept in cachedString. Every override repeats the same step: use
 * the cached text if present, otherwise resolve, store and use it.
 */
package app.lazy

import app.util.IdCounter

class LazyString(val callable: () -> Any?) : CharSequence {
    // Resolved on first access and cached afterwards.
    @Volatile
    var cachedString: String? = null

    /**
     * Indices refer to the resolved text, so an out-of-range index throws from the String call.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return (cachedString ?: run {
            val resolved = IdCounter.resolve(callable)
            cachedString = resolved
            resolved
        }).subSequence(startIndex, endIndex)
    }

    override fun get(index: Int): Char {
        return (cachedString ?: run {
            val resolved = IdCounter.resolve(callable)
            cachedString = resolved
            resolved
        })[index]
    }

    override val length: Int
        get() {
            return (cachedString ?: run {
                val resolved = IdCounter.resolve(callable)
                cachedString = resolved
                resolved
            }).length
        }

    /**
     * Compares the resolved String with other using String equality, so a plain String with the
     * same text compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return (cachedString ?: run {
            val resolved = IdCounter.resolve(callable)
            cachedString = resolved
            resolved
        }) == other
    }

    /**
     * Uses the resolved String's hash, so it agrees with the hash of a String with the same text.
     */
    override fun hashCode(): Int {
        return (cachedString ?: run {
            val resolved = IdCounter.resolve(callable)
            cachedString = resolved
            resolved
        }).hashCode()
    }

    override fun toString(): String {
        return cachedString ?: run {
            val resolved = IdCounter.resolve(callable)
            cachedString = resolved
            resolved
        }
    }
}
