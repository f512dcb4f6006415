/*
 * Checks LazyChunkInputStream, which starts from an initial byte array, pulls more chunks from a
 * supplier only as it needs them, and stops at a given total length.
 */
package app.bridge

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LazyChunkInputStreamTest {

    @Test
    fun readsChunksOnDemandAndEndsAtTotalLength() {
        val chunks = ArrayDeque(listOf(byteArrayOf(3, 4, 5), byteArrayOf(6, 7)))
        val stream = LazyChunkInputStream(byteArrayOf(1, 2), 6) { chunks.removeFirstOrNull() }

        val out = ByteArray(10)
        assertEquals(2, stream.read(out, 0, 10))          // never reads across a chunk boundary
        assertEquals(3, stream.read(out, 2, 10))
        // The next chunk is fetched only once the one before it is used up.
        assertEquals(6, stream.read())
        assertEquals(-1, stream.read())                   // totalLength reached, though 7 is buffered
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), out.copyOf(5))
    }

    @Test(expected = IOException::class)
    fun missingChunkFailsTheRead() {
        val stream = LazyChunkInputStream(byteArrayOf(-1), 4) { null }
        // The byte -1 is returned unsigned, as 255.
        assertEquals(255, stream.read())
        // The supplier gives null for the next chunk before the total of 4 is reached, which must
        // throw.
        stream.read()
    }
}
