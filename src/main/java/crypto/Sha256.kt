package crypto

import java.security.MessageDigest

/** The SHA-256 digest of [data]. */
fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)
