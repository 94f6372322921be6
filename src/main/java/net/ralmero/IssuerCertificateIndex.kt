/*
 * Indexes CA certificates by their subject name and finds a certificate's issuer by looking up the
 * certificate's issuer name, then keeping the first candidate whose public key verifies the
 * certificate's signature.
 */
package net.ralmero

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(vararg caCerts: X509Certificate) : IssuerFinder {
    val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> =
        caCerts.fold(LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()) { map, cert ->
            map.apply {
                // Several CAs can share one subject, so each name maps to a set; a certificate
                // passed twice is stored only once.
                getOrPut(cert.subjectX500Principal) { mutableSetOf() }.add(cert)
            }
        }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        return certsByIssuer[cert.issuerX500Principal]
            ?.firstOrNull { caCert ->
                try {
                    cert.verify(caCert.publicKey)
                    true
                } catch (e: Exception) {
                    // Any verification failure rules out that candidate; null means that no
                    // candidate verified or that none had the name.
                    false
                }
            }
    }

    /**
     * Equality and the hash both come from the map contents, so indexes built from the same
     * certificates are equal.
     */
    private fun equals(other: IssuerCertificateIndex) = this === other || certsByIssuer == other.certsByIssuer

    override fun equals(other: Any?): Boolean {
        return other is IssuerCertificateIndex && equals(other)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
