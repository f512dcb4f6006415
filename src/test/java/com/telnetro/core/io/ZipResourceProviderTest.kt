/*
 * Writes a two-entry EPUB-like ZIP in memory with java.util.zip, and works out its
 * ZipArchiveInformation by hand: one chunk per entry, each spanning the local header and the data,
 * plus a hash of the first 20 bytes. ZipResourceProvider serializes that information, and
 * ZipResourceProvider.create rebuilds a provider from the bytes and the serialized form. The first
 * test wraps the provider in EncryptedResourceProvider with an XOR method and serves it under
 * provider id 3 through ResourceProviderWebHandler. It checks a whole read and a ranged read. The
 * second test alters one byte after serializing and expects create to refuse the file.
 */
package com.telnetro.core.io

import android.net.Uri
import android.webkit.WebResourceRequest
import app.bridge.ResourceProviderWebHandler
import app.epub.resource.EncryptedResourceProvider
import app.svg.model.XmlElementNodeData
import app.xmlenc.XmlEncryptionEntry
import com.telnetro.readingsystem.base.EncryptionMethod
import crypto.sha256
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import provider.ResourceProviderRegistry
import ziparchive.ZipArchiveHeader
import ziparchive.ZipArchiveInformation
import ziparchive.ZipChunk
import ziparchive.ZipEntry

/** Reading the files of an EPUB in place, as the reader's web view asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZipResourceProviderTest {

    private val mimetype = "application/epub+zip".toByteArray()
    private val chapter = "<html><body><p>Chapter one. ".repeat(20).toByteArray()
    /**
     * XOR with the same key twice gives back the original byte, so one operation both enciphers in
     * book() and deciphers in the test's EncryptionMethod.
     */
    private val key = 0x5A.toByte()

    /**
     * The data source is an in-memory array; fetchChunk returns the bytes from start up to, but
     * not including, end.
     */
    private class Bytes(private val bytes: ByteArray) : RandomAccessDataSource {
        override val size: Long get() = bytes.size.toLong()
        override fun fetchChunk(start: Long, end: Long) = bytes.copyOfRange(start.toInt(), end.toInt())
    }

    /** A stored mimetype and a deflated, XOR-enciphered chapter; one chunk per entry. */
    private fun book(): Pair<ByteArray, ZipArchiveInformation> {
        val out = ByteArrayOutputStream()
        val written = mutableListOf<java.util.zip.ZipEntry>()
        ZipOutputStream(out).use { zip ->
            val stored = java.util.zip.ZipEntry("mimetype").apply {
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws; a deflated entry gets them filled in by closeEntry.
                method = java.util.zip.ZipEntry.STORED
                size = mimetype.size.toLong()
                crc = CRC32().apply { update(mimetype) }.value
            }
            zip.putNextEntry(stored); zip.write(mimetype); zip.closeEntry(); written += stored
            val deflated = java.util.zip.ZipEntry("OEBPS/ch1.xhtml")
            // The chapter is enciphered before it is deflated, so the archive holds compressed
            // ciphertext.
            zip.putNextEntry(deflated); zip.write(chapter.map { (it.toInt() xor key.toInt()).toByte() }.toByteArray())
            zip.closeEntry(); written += deflated
        }
        // Offsets follow the layout: a 30-byte local header plus the name, then the data. For
        // "mimetype" (8 characters, 20 bytes) the chunk is 0 to 58 and the next offset is 58. The
        // chapter's header then ends at 58 + 30 + 15 = 103.
        var offset = 0L
        val chunks = mutableListOf<ZipChunk>()
        val entries = written.mapIndexed { i, e ->
            val headerEnd = offset + 30 + e.name.length
            chunks += ZipChunk(offset, headerEnd + e.compressedSize)
            // Deflated entries are followed by a 16-byte data descriptor.
            offset = headerEnd + e.compressedSize + if (e.method == java.util.zip.ZipEntry.DEFLATED) 16 else 0
            ZipEntry(e.name, e.method, e.compressedSize, e.size, 0, i, 1)
        }
        // compressedSize is read only after the stream is closed, when closeEntry has set it for
        // the deflated entry.
        val bytes = out.toByteArray()
        // The header records a lowercase hex SHA-256 of bytes 0 to 20, which lie inside the stored
        // mimetype's local header.
        val hash = sha256(bytes.copyOfRange(0, 20)).joinToString("") { "%02x".format(it) }
        return bytes to ZipArchiveInformation(chunks, entries, ZipArchiveHeader(0, hash, ZipChunk(0, 20)))
    }

    /**
     * The serialized form comes from a provider built on the same bytes, so it matches them unless
     * they change later.
     */
    private fun serialized(bytes: ByteArray, info: ZipArchiveInformation) =
        ZipResourceProvider(Bytes(bytes), info).getSerializedZipArchiveInformation()

    @Test
    fun encryptedChapterIsServedDeciphered() {
        val (bytes, info) = book()
        // create is a suspend function, so it runs inside runBlocking.
        val created = runBlocking { ZipResourceProvider.create(Bytes(bytes), serialized(bytes, info)) }
        val zip = (created as TelnetroResult.Success).data
        val xor = object : EncryptionMethod {
            override fun getName() = "xor"
            override fun decrypt(encryptedBytes: ByteArray, encryptedResourceMetadata: ResourceMetadata?, xmlEncryptionEntry: XmlEncryptionEntry) =
                encryptedBytes.map { (it.toInt() xor key.toInt()).toByte() }.toByteArray()
        }
        // The entry's URL uses provider id 3 and the entry path, the same as the requests built by
        // get, so the handler finds this entry.
        val entry = XmlEncryptionEntry("xor", "https://appinternal.telnetro.com/resourceprovider/3/OEBPS/ch1.xhtml",
            "OEBPS/ch1.xhtml", null, null, XmlElementNodeData(null, "EncryptedData", null, emptyList(), emptyList()))
        val encrypted = EncryptedResourceProvider(listOf(entry), arrayListOf(xor), zip, 3)
        val handler = ResourceProviderWebHandler(object : ResourceProviderRegistry {
            override val resourceProviders = mapOf(3 to encrypted)
        })

        val response = handler.handleRequest(get("OEBPS/ch1.xhtml"))
        assertArrayEquals(chapter, response.data.readBytes())

        // The range 0-10 includes both ends, giving 11 bytes, "application"; the total of 20 is
        // the length of the mimetype.
        val range = handler.handleRequest(get("mimetype", "bytes=0-10"))
        assertEquals("application", String(range.data.readBytes()))
        assertEquals("bytes 0-10/20", range.responseHeaders["X-Telnetro-Content-Range"])
        assertEquals("11", range.responseHeaders["Content-Length"])
    }

    @Test
    fun fileThatDoesNotMatchItsArchiveInformationIsRefused() {
        val (bytes, info) = book()
        val info2 = serialized(bytes, info)
        // Byte 5 is changed only after the information is serialized, and it lies inside the 20
        // hashed bytes, so the file no longer matches its recorded hash.
        bytes[5] = (bytes[5] + 1).toByte()

        val created = runBlocking { ZipResourceProvider.create(Bytes(bytes), info2) }

        assertTrue(created is TelnetroResult.Error)
    }

    /**
     * Every request goes to provider id 3. A range is sent in the X-Telnetro-Range header, not in
     * the standard Range header.
     */
    private fun get(path: String, range: String? = null) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://appinternal.telnetro.com/resourceprovider/3/$path")
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> =
            if (range == null) emptyMap() else mapOf("X-Telnetro-Range" to range)
    }
}
