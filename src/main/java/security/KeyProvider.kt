package security

import android.content.Context
import app.mapping2.CryptoKeys

/**
 * Hands the app's content keys to the ciphers that encrypt downloaded tracks and stored urls.
 */
@Suppress("UNUSED_PARAMETER")
class KeyProvider(context: Context) {

    fun provideCryptoKeys(): Keys = Keys(CryptoKeys.Keys.keyTwo, CryptoKeys.Keys.keyOne)

    /** keyTwo (32 bytes) salts the derived key; keyOne (16 bytes) is the initialization vector. */
    data class Keys(val keyTwo: ByteArray, val keyOne: ByteArray)
}
