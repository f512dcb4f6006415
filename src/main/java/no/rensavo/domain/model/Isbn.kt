package no.rensavo.domain.model

/**
 * A book's ISBN as the catalogue's web pages show it in their paths (WebViewFragment resolves it to
 * a release).
 */
@JvmInline
value class Isbn(val value: String)
