/*
 * Holds two key buffers that are unmasked in place by XOR when the object initializes, and derives
 * AES keys from a password and salt with PBKDF2.
 */
package crypto.keys

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesKeys {

    // Placeholder key material, de-masked in init.
    val keyPartOne = ByteArray(16)
    val keyPartTwo = ByteArray(49)

    init {
        // Placeholder mask.
        val mask = ByteArray(16)
        xorInto(keyPartOne, mask)
        xorInto(keyPartTwo, mask)
    }

    fun deriveAesKey(
        key: String,
        salt: ByteArray,
        iterationCount: Int?
    ): SecretKeySpec {
        // A null iteration count falls back to 4700, and the 256-bit length gives a 32-byte AES
        // key.
        val spec = PBEKeySpec(
                key.toCharArray(),
                salt,
                iterationCount ?: 4700,
                /* keyLength= */ 256
        )
        val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val keySpec = keyFactory.generateSecret(spec)
        return SecretKeySpec(keySpec.encoded, "AES")
    }

    // XORs every byte of input with each byte of key, in place.
    fun xorInto(input: ByteArray, key: ByteArray) {
        // The copy keeps the key bytes stable if the same array is passed as input.
        val keyBytes = key.copyOf()
        // Every input byte ends up XORed with the XOR of all key bytes, so lengths need not match:
        // key bytes 0x0F and 0x03 flip each byte by 0x0C.
        for (i in input.indices) {
            for (keyByte in keyBytes) {
                input[i] = (input[i].toInt() xor keyByte.toInt()).toByte()
            }
        }
    }

}
