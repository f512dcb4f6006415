package app.reader.telnetro

import com.telnetro.core.io.RandomAccessDataSource
import data.source.DataSource

/** The byte count of the source. */
internal val DataSource.size: Long get() = getSize()

/**
 * Lets the engine read a publication's bytes from a [DataSource] by range; [size] is read once,
 * before loading.
 */
internal class RandomAccessDataSourceAdapter(
    override val size: Long,
    private val dataSource: DataSource
) : RandomAccessDataSource {
    override fun fetchChunk(start: Long, end: Long): ByteArray = dataSource.readChunk(start, end)
}
