/*
 * Supplies the calling thread's ThreadLocalRandom as this source's Random instance.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : randombase.RandomSource() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
