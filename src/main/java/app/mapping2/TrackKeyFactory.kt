package app.mapping2

import app.model.DownloadTag
import encryption.EncryptedWriter
import security.KeyProvider
import writer.WriterFactoryCreator

class TrackKeyFactory(
    private val keyProvider: KeyProvider
) : WriterFactoryCreator {

    override fun createWriterFactory(
        uid: Any?,
        url: String
    ) =
        (uid as? DownloadTag)
            ?.let { request ->
                val trackId = request.trackId
                val (keyTwo, keyOne) = keyProvider.provideCryptoKeys()
                EncryptedWriter.WriterFactory(
                    identifier = trackId,
                    seedOne = keyTwo,
                    seedTwo = keyOne
                )
            }
}
