package connection

import java.security.cert.X509Certificate

/**
 * Returns the peer certificates associated with the connection's handshake.
 */
class PeerCertificatesLoader(
    private val connection: RealConnection
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        // Throws if no handshake is recorded or any peer certificate is not X.509.
        return connection.handshake!!.peerCertificates.map { it as X509Certificate }
    }
}
