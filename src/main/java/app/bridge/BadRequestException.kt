/*
 * Signals a malformed bridge resource request, which AppWebViewClient answers with status 400.
 */
package app.bridge

class BadRequestException(message: String) : ResourceException(message)
