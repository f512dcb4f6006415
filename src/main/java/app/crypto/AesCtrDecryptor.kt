package app.crypto

import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A class for performing AES/CTR decryption (or encryption).
 */
class AesCtrDecryptor(
  key: ByteArray,
  ivParamSpec: IvParameterSpec,
  streamOffset: Long,
) {

  /**
   * The nonce comes from the first half of this IV, and the initial counter from the second half.
   */
  private val iv: IvParameterSpec
  private val nonceSize: Int
  private val initialCounter: Long

  /** The AES cipher used for decryption.  */
  private val cipher: Cipher

  /** The block size of the cipher, in bytes.  */
  private val blockSize: Int

  /** A reusable block full of zeros, for getting the next block of keystream from the cipher.  */
  private val blockBuffer: ByteArray

  /**
   * The current block of keystream. The last [remainingKeystream] bytes have not been used yet.
   */
  private val keystream: ByteArray

  /**
   * The number of remaining bytes in [keystream] that have not been used.
   */
  private var remainingKeystream: Int = 0

  init {
    try {
      val cipher = Cipher.getInstance("AES/CTR/NoPadding")
      blockSize = cipher.blockSize
      // AES has 16-byte blocks, so the first 8 bytes are the nonce and the last 8 bytes are the
      // counter.
      nonceSize = cipher.blockSize / 2
      iv = ivParamSpec
      initialCounter = computeInitialCounter()
      // For example, streamOffset 37 gives block 2, and 37 % 16 leaves startPosition 5.
      val blockIndex = streamOffset / cipher.blockSize
      val ivSpec = IvParameterSpec(buildCounterBlock(blockIndex))
      cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), ivSpec)
      this.cipher = cipher
      blockBuffer = ByteArray(cipher.blockSize)
      keystream = ByteArray(cipher.blockSize)
      // Skip to the starting position.
      val startPosition = (streamOffset % cipher.blockSize).toInt()
      if (startPosition != 0) {
        // Running 5 dummy bytes through the cipher uses up that much keystream, so the next real
        // byte lines up with offset 37.
        processBytes(0, ByteArray(startPosition), startPosition)
      }
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    } catch (e: NoSuchPaddingException) {
      throw RuntimeException(e)
    } catch (e: InvalidKeyException) {
      throw RuntimeException(e)
    } catch (e: InvalidAlgorithmParameterException) {
      throw RuntimeException(e)
    }
  }

  fun processBytes(offset: Int, data: ByteArray, length: Int) {
    var offset = offset
    var i = 0
    var length = length
    // Use any keystream left over from a partly used block first.
    while (i < length && remainingKeystream > 0) {
      val keystreamOffset = blockSize - remainingKeystream
      data[offset] = (data[offset].toInt() xor keystream[keystreamOffset].toInt()).toByte()
      offset++
      i++
      remainingKeystream--
    }
    if (i == length) {
      return
    }
    // We need to do a Cipher update.
    length -= i
    val encryptedLength: Int
    try {
      // Decrypts in place. The cipher may hold back a trailing partial block, so the returned
      // length can be shorter.
      encryptedLength = cipher.update(data, offset, length, data, offset)
    } catch (e: ShortBufferException) {
      throw RuntimeException(e)
    }

    if (length == encryptedLength) {
      return
    }
    val leftover = length - encryptedLength
    offset += encryptedLength
    // The held-back bytes fill the start of the next block. The rest of that block becomes
    // keystream.
    remainingKeystream = blockSize - leftover
    // Encrypt another block to obtain keystream for the next decrypt/encrypt.
    try {
      // The zero bytes complete the held-back block. The output is the decrypted leftover bytes
      // followed by plain keystream, since x xor 0 = x.
      cipher.update(blockBuffer, 0, remainingKeystream, keystream, 0)
    } catch (e: ShortBufferException) {
      throw RuntimeException(e)
    }
    // Copy the decrypted leftover bytes back into data.
    for (i in 0 until leftover) {
      data[offset++] = keystream[i]
    }
  }

  /**
   * ByteBuffer is big-endian, so IV bytes 8 to 15 are read as a big-endian Long.
   */
  private fun computeInitialCounter(): Long {
    return ByteBuffer.allocate(nonceSize)
      .put(iv.iv, nonceSize, nonceSize)
      .getLong(0)
  }

  /**
   * The sum wraps within 64 bits and never carries into the nonce half.
   */
  private fun buildCounterBlock(counter: Long): ByteArray {
    return ByteBuffer.allocate(blockSize)
      .put(iv.iv, 0, nonceSize)
      .putLong(initialCounter + counter)
      .array()
  }
}
