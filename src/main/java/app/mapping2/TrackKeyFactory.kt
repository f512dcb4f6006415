/*
 * Resolves a download into an EncryptedWriter.WriterFactory, built from the track id and the two
 * keys from KeyProvider. A uid that is not a DownloadTag, null included, yields null.
 */
package app.mapping2

import app.model.DownloadTag
import encryption.EncryptedWriter
import security.KeyProvider
import download.resolver.DownloadResolver

class TrackKeyFactory(
    private val keyProvider: KeyProvider
) : DownloadResolver {

    override fun resolve(
        uid: Any?,
        url: String
    ) =
        (uid as? DownloadTag)
            ?.let { request ->
                val trackId = request.trackId
                val (keyTwo, keyOne) = keyProvider.provideCryptoKeys()
                EncryptedWriter.WriterFactory(
                    key = trackId,
                    iv = keyTwo,
                    signatureTable = keyOne
                )
            }
}
