/*
 * Adapts a lambda into a b_2, forwarding each a call's argument to it and returning its result.
 */
package app.datastore

import d1.a_2
import d1.b_2
import java.io.IOException

class ProducerDataSource<T>(private val produceNewData: (a_2) -> T) : b_2<T> {

    @Throws(IOException::class)
    override fun a(exception: a_2): T {
        return produceNewData.invoke(exception)
    }
}
