/*
 * Looks up a certificate's issuer and returns null when it finds none.
 */
package net.ralmero

import java.security.cert.X509Certificate

/**
 * Finds the trusted CA certificate that issued a certificate.
 */
interface IssuerFinder {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
