/*
 * Runs ZipHeaderParser.parse on the IO dispatcher, because parsing reads from the data source. The
 * caller suspends until the result is ready.
 */
package app.epub.resource

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZipProviderCreator(
    private val source: RandomAccessDataSource,
    private val bytes: ByteArray,
) {

    suspend fun create(): TelnetroResult<ZipResourceProvider> = withContext(Dispatchers.IO) {
        ZipHeaderParser(source, bytes).parse()
    }
}
