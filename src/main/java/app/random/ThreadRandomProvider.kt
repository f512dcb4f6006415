/*
 * Supplies whatever Random the RandomHolder returns, read again on each getRandom call.
 */
package app.random

import java.util.Random

internal class ThreadRandomProvider : RandomProvider() {
    override fun getRandom(): Random {
        return randomHolder.get()
    }

    private val randomHolder = RandomHolder()
}
